// Billing stand-in for the SDK's Cultureland pay screen: reports an error as the T store screen does.
package com.talnora.os.sdk.google;

public class EfunCultruePayKRActivity extends EfunTstorePayKRActivity {
}
