// Stand-in for the Smooch SDK's io.smooch.core.SmoochCallback (the answer to Smooch.init), which no
// registry serves. Its Response carries only the data its callers read.
package io.smooch.core;

public interface SmoochCallback<T> {
    void run(Response<T> response);

    final class Response<T> {
        private final T data;

        Response(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }
}
