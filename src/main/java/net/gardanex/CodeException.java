/*
 * Checked exception carrying an integer code alongside its message, readable through the public
 * field or getCode.
 */
package net.gardanex;

public class CodeException extends Exception{
    public int code;
    public CodeException(String message, int code) {
        super(message);
        this.code=code;
    }
    public int getCode() {
        return code;
    }
}
