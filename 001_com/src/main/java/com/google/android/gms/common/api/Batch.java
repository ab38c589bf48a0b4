/*
 * Batch groups the pending results in g, whose callbacks share the count d, the flags e and f, and
 * the lock h; a() runs super.a() and then calls a() on every member.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.internal.zznv;

public final class Batch extends zznv {

    /**
     * Number of member results not yet reported; the batch finishes when it reaches zero.
     */
    int     d;
    boolean e;
    boolean f;

    PendingResult<?>[] g;

    Object h;

    // Lets the completion callback cancel only this batch, without cancelling every pending result again.
    static void access$6900(Batch batch) {
        batch.super$a();
    }

    public BatchResult a(Status status) {
        return new BatchResult(status, g);
    }

    @Override
    public void a() {
        super.a();
        PendingResult<?>[] pendingResults = this.g;
        for (PendingResult<?> pendingResult : pendingResults) {
            pendingResult.a();
        }
    }

    @Override
    public Result b(Status status) {
        // Builds a BatchResult from the given status and all member results g.
        return a(status);
    }

    private void super$a() {
        super.a();
    }
}
