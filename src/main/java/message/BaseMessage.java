/*
 * Base of game-server messages: holds one payload of type T and the server's error text, and hands
 * itself to LibApp to send. The type name comes from the runtime class, so renaming a subclass
 * changes what getTypeName returns.
 */
package message;

import com.lib.LibApp;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A game-server message: its wire type, its data and, in a reply, the server's error. Subclasses
 * that send data create it in their own constructors.
 */
public abstract class BaseMessage<T> {
    private T data;
    private String err;

    protected BaseMessage() {
    }

    // Default-argument bridge that the C2S message constructors call.
    protected BaseMessage(boolean craeteData, int mask, DefaultConstructorMarker marker) {
    }

    /** The wire type; a reply class is named after its type. */
    public String getTypeName() {
        return getClass().getSimpleName();
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getErr() {
        return err;
    }

    /** Sends the message to the game server; false when there is no open connection. */
    public boolean send() {
        return LibApp.send(this);
    }
}
