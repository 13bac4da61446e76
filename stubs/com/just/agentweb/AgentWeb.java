// Stand-in for AgentWeb (com.just.agentweb, io.github.justson:agentweb-core), which no registry
// serves: only the members the app calls.
package com.just.agentweb;

public class AgentWeb {
    /** How strictly pages may reach the app's JavaScript interfaces. */
    public enum SecurityType {
        DEFAULT_CHECK,
        STRICT_CHECK
    }
}
