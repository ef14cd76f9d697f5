/*
 * Counts the bytes written to it in the public count field and discards the bytes themselves, so
 * output can be measured without storing it.
 */
package app.stage;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long count = 0;

    @Override // java.io.OutputStream
    public final void write(int b) {
        this.count++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b) {
        this.count += b.length;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b, int off, int len) {
        // Checks the range before counting. The off + len < 0 test catches int overflow: off 1
        // with len Integer.MAX_VALUE wraps negative and would otherwise pass.
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += len;
    }
}
