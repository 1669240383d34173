// Stand-in for the platform server library's floating-menu answer.
package librarys.entity;

import com.epdfloat.game.window.bean.FloatItemBean;

import java.util.ArrayList;

public class FloatingBean {
    private final String code;
    private final String message;
    private final ArrayList<FloatItemBean> buttons;

    public FloatingBean(String code, String message, ArrayList<FloatItemBean> buttons) {
        this.code = code;
        this.message = message;
        this.buttons = buttons;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<FloatItemBean> getButtons() {
        return buttons;
    }
}
