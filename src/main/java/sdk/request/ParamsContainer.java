/*
 * Key-value parameter holder implemented by both ParamsMap and RequestBuilder.
 */
package sdk.request;

public interface ParamsContainer {

    String getType();

    ParamsContainer put(String param, Object value);

    <T> T get(String param);

    <T> T getOrDefault(String param, Class<T> clazz, T defaultValue);
}
