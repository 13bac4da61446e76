// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): init
// options; the app sets none.
package io.rong.imlib.model;

public class InitOption {
    private InitOption() {
    }

    public static class Builder {
        public InitOption build() {
            return new InitOption();
        }
    }
}
