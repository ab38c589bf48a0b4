/*
 * Per-result callback for a Batch: under the batch's lock h it records each result's outcome in
 * the flags f or e, decrements the remaining count d, and finishes the batch when d reaches zero.
 */
package com.google.android.gms.common.api;

class Batch$1 implements PendingResult$zza {
    Batch a;

    @Override
    public void a(Status status) {
        synchronized (this.a.h) {
            // Returns early when i() reports true, so late results leave the counts and flags
            // untouched.
            if (this.a.i()) {
                return;
            }
            if (status.f()) {
                this.a.f = true;
            } else if (!status.e()) {
                this.a.e = true;
            }
            this.a.d--;
            if (this.a.d == 0) {
                if (this.a.f) {
                    Batch.access$6900(this.a);
                } else {
                    // If any member set e, the whole batch gets Status(13); otherwise it gets
                    // Status.a.
                    this.a.b(new BatchResult(this.a.e ? new Status(13) : Status.a, this.a.g));
                }
            }
        }
    }
}
