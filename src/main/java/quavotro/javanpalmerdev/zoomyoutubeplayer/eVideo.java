package quavotro.javanpalmerdev.zoomyoutubeplayer;

import java.io.Serializable;

/**
 * One saved video, as the recent history and the watch-later folders keep it in their serialized
 * lists: title, page link, the time it was opened, its duration label and a thumbnail.
 */
public class eVideo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String vtitle;
    private String vlink;
    private String dateAndtime;
    private String vduration;
    private SerialBitmap thumb = new SerialBitmap();

    public void setVtitle(String vtitle) {
        this.vtitle = vtitle;
    }

    public String getVlink() {
        return this.vlink;
    }

    public void setVlink(String vlink) {
        this.vlink = vlink;
    }

    public void setDateAndtime(String dateAndtime) {
        this.dateAndtime = dateAndtime;
    }

    public void setVduration(String vduration) {
        this.vduration = vduration;
    }

    public SerialBitmap getThumb() {
        return this.thumb;
    }

    public void setThumb(SerialBitmap thumb) {
        this.thumb = thumb;
    }
}
