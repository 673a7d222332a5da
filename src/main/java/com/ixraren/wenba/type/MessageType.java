/*
 * The four message-list kinds, each carrying an integer code.
 */
package com.ixraren.wenba.type;

public enum MessageType {
    NOTICE(0), QUESTION(1), ANSWER(2), FOLLOW(3);
    private int code;

    MessageType(int code) {
        this.code = code;
    }
}
