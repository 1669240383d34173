// Stand-in for the platform server library's floating-menu button.
package com.epdfloat.game.window.bean;

public class FloatItemBean {
}
