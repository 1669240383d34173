// Stand-in for the SDK's base of the pay implementations.
package com.talnora.interfaces.common;

public abstract class EfunBaseProduct {
}
