/*
 * Subclass of EmallException for JSON-related errors; it passes its constructor arguments up and,
 * when a JSON object is held, wraps the parent's message with the JSON text and the cause's
 * message.
 */
package com.briviza.mobile.weiquan.emall.contants;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class EmallJsonException extends EmallException {

    private static final long serialVersionUID = 1L;
    private JSONObject json;

    public EmallJsonException(Class<?> ownerClass, String msg, Throwable cause) {
        super(ownerClass, msg, cause);
    }

    public EmallJsonException(Class<?> clz, Field field, String msg,
            Throwable cause) {
        super(clz, field, msg, cause);
    }

    public EmallJsonException(String reason, Throwable cause) {
        super(cause);
    }

    /**
     * Starts from the parent's composed message, so the owner-class text stays inside the wrapper.
     */
    @Override
    public String getMessage() {
        String msg = super.getMessage();
        if (json != null) {
            msg = "\nError '" + msg + "' occurred in \n" + json.toString() + "\n"
                    + getCause().getMessage();
        }
        return msg;
    }

}
