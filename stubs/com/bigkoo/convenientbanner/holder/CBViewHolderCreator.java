/*
 * Stand-in for com.bigkoo.convenientbanner.holder.CBViewHolderCreator (convenientbanner
 * library): makes one Holder per banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
