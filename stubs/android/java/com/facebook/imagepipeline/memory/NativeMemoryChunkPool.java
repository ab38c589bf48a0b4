// Stand-in for Fresco's NativeMemoryChunkPool (memory-type-native): its chunks live in Fresco's Android
// native library, which the host JVM cannot load, so this pool hands out Java-heap chunks (BufferMemoryChunk).
package com.facebook.imagepipeline.memory;

import com.facebook.common.memory.MemoryTrimmableRegistry;

public class NativeMemoryChunkPool extends MemoryChunkPool {

    public NativeMemoryChunkPool(MemoryTrimmableRegistry memoryTrimmableRegistry, PoolParams poolParams,
                                 PoolStatsTracker nativeMemoryChunkPoolStatsTracker) {
        super(memoryTrimmableRegistry, poolParams, nativeMemoryChunkPoolStatsTracker);
    }

    @Override
    protected MemoryChunk alloc(int bucketedSize) {
        return new BufferMemoryChunk(bucketedSize);
    }
}
