// Billing stand-in for the SDK's web pay screen: answers unpaid as the Google billing screen does.
package com.talnora.os.sdk.google;

public class EfunWebGoogleActivity extends BillingActivity {
}
