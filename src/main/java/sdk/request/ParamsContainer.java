package sdk.request;

/**
 * Implemented by both RequestBuilder and ParamsMap; getType may return an empty string.
 */
public interface ParamsContainer {

    String getType();

    ParamsContainer put2(String param, Object value);

    <T> T get2(String param);

    <T> T getOrDefault(String param, Class<T> clazz, T defaultValue);
}
