// Stand-in for Guava's Network type (R8-renamed callers; see base.Function).
package com.google.common.graph;

public interface Network {
}
