/*
 * Shows MediaPlayer output on a TextureView. The player's surface is created when the texture
 * becomes available, and it is released when the texture is destroyed. setSourceSize must come
 * before the texture is available, because the buffer size is read then. A filter is shown as a
 * layer paint with a colour matrix, so it changes only what is drawn, not the decoded frames.
 */
package com.weltetia.common.unification.filter.video;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.weltetia.common.unification.filter.filter.CommonFilter;

/**
 * 播放视频的画面：播放器画到这块纹理上，滤镜作为图层的颜色矩阵加在画面上
 */
public class VideoSurfaceView extends TextureView implements TextureView.SurfaceTextureListener {

    private final MediaPlayer mediaPlayer;
    private final int degree;
    private int sourceWidth;
    private int sourceHeight;
    private Surface surface;

    public VideoSurfaceView(Context context, MediaPlayer mediaPlayer, int degree) {
        super(context);
        this.mediaPlayer = mediaPlayer;
        this.degree = degree;
        setSurfaceTextureListener(this);
    }

    /**
     * Only stored; it takes effect the next time a surface texture becomes available.
     */
    public void setSourceSize(int width, int height) {
        sourceWidth = width;
        sourceHeight = height;
    }

    public void setFilter(CommonFilter filter) {
        Paint paint = new Paint();
        // The matrix is read once at this call, so later intensity changes need another setFilter.
        // The filter must not be null.
        paint.setColorFilter(new ColorMatrixColorFilter(filter.getColorMatrix()));
        setLayerPaint(paint);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Width and height are swapped when the rotation is not a multiple of 180, e.g. 1920x1080
        // with degree 90 gives a 1080x1920 buffer.
        texture.setDefaultBufferSize(degree % 180 == 0 ? sourceWidth : sourceHeight, degree % 180 == 0 ? sourceHeight : sourceWidth);
        surface = new Surface(texture);
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The Surface is released before the view frees the texture; returning true lets the view
        // release the SurfaceTexture itself.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
