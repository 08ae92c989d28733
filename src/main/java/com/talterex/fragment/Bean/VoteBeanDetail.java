/*
 * Adds nothing to VoteBean; it carries the same fields and accessors.
 */
package com.talterex.fragment.Bean;

public class VoteBeanDetail extends VoteBean{
}
