/*
 * Keeps one eagerly created instance plus a static, reassignable resource slot.
 */
package singleton;

import resource.SharedResource;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
    /**
     * Null until some caller assigns it.
     */
    public static SharedResource sharedResource;
}
