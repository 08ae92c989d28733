/*
 * An empty interface with no methods, so implementers take on nothing.
 */
package com.talterex.fragment.managerchild;

public interface BaseManagerFragmentImpl {
}
