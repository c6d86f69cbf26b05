package quavotro.javanpalmerdev.zoomyoutubeplayer;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * A thumbnail that can be written with the eVideo holding it: Bitmap is not Serializable, so the
 * image is kept as compressed PNG bytes.
 */
public class SerialBitmap implements Serializable {

    private static final long serialVersionUID = 1L;
    byte[] bitmapBytes;

    public void serializeBitmap(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        this.bitmapBytes = stream.toByteArray();
    }
}
