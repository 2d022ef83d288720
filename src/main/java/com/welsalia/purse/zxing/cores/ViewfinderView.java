/*
 * Draws the scanning overlay over the camera preview: a shaded mask outside the framing rect from
 * CameraManager, and inside it either a result bitmap or corner brackets, candidate points and a
 * moving scan-line drawable. Candidate points are collected by addPossibleResult between draws;
 * each onDraw shows the new batch large and the previous batch small, then makes the new batch the
 * previous one. The scan line's position lives in scanLineOffset and advances on each draw, so the
 * animation runs on repeated invalidation.
 */
package com.welsalia.purse.zxing.cores;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.welsalia.purse.tools.Resource;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {

    private static final int[] pulseAlphas = new int[] {
            0, 64, 128, 192, 255, 192, 128, 64
    };

    private final Paint paint;

    private final int maskColor;
    private final int resultColor;
    private final int frameColor;
    private final int laserColor;
    private final int possibleResultColor;
    private Collection<ResultPoint> possibleResults;
    private Collection<ResultPoint> lastPossibleResults;
    private Bitmap resultBitmap;
    private Drawable scanLine;
    private int frameIndex;
    /**
     * Reused for each scan-line position so onDraw does not allocate a Rect per frame.
     */
    private Rect laserRect;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        Resources resources = getResources();

        // Colors are resolved by resource name once, at construction, and are final for the life
        // of the view.
        maskColor = resources.getColor(Resource.getResId(context,
                "R.color.viewfinder_mask"));
        resultColor = resources.getColor(Resource.getResId(context,
                "R.color.result_view"));
        frameColor = resources.getColor(Resource.getResId(context,
                "R.color.frameColor"));
        laserColor = resources.getColor(Resource.getResId(context,
                "R.color.viewfinder_laser"));
        possibleResultColor = resources.getColor(Resource.getResId(context,
                "R.color.possible_result_points"));

        // Stretched to laserRect on each frame to draw the scan line.
        scanLine = getResources().getDrawable(
                Resource.getResId(context, "R.drawable.zx_code_line"));
        frameIndex = 0;
        // A capacity of 5 is only the starting size; the set grows as needed and keeps one copy of
        // points that are equal.
        possibleResults = new HashSet<ResultPoint>(5);
        laserRect = new Rect();
    }

    public void clearBitmap() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * Points are only collected here; nothing here calls invalidate, so they show on the next
     * redraw and are dropped after it.
     */
    public void addPossibleResult(ResultPoint point) {
        possibleResults.add(point);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // Needs CameraManager.getInstance to have run before the first draw, since peekInstance
        // returns null until then; getFramingRect returns null while no camera is open, which the
        // check below handles.
        Rect frame = CameraManager.peekInstance().getFramingRect();
        if (frame == null) {
            return; // 相机未打开，没有取景框
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened

        paint.setColor(resultBitmap != null ? resultColor : maskColor);

        // The four rects shade everything outside the frame: above, left, right, below. The +1
        // keeps frame.right and frame.bottom unshaded, so a frame spanning x 100 to 300 leaves
        // columns 100 to 300 inclusive clear.
        canvas.drawRect(0, 0, width, frame.top, paint); // 方框上方
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);// 方框左侧
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
                paint); // 方框右侧
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            // The bitmap is drawn at its own size with its top-left at the frame corner; it is not
            // scaled to the frame.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            // Draw the four corner brackets of the framing rect
            paint.setColor(frameColor);

            // Each corner gets two bars, 50 px long and 10 px thick, inside the frame and forming
            // an L; eight rects in all.
            canvas.drawRect(frame.left, frame.top, frame.left + 50,
                    frame.top + 10, paint);

            canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top
                    + 50, paint);
            canvas.drawRect(frame.right - 50, frame.top, frame.right, frame.top
                    + 10, paint);
            canvas.drawRect(frame.right - 10, frame.top, frame.right, frame.top
                    + 50, paint);
            canvas.drawRect(frame.left, frame.bottom - 10, frame.left + 50,
                    frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - 50, frame.left + 10,
                    frame.bottom, paint);

            canvas.drawRect(frame.right - 50, frame.bottom - 10, frame.right,
                    frame.bottom, paint);
            canvas.drawRect(frame.right - 10, frame.bottom - 50, frame.right,
                    frame.bottom, paint);

            // New possible result points are drawn large, the previous batch small and faded
            Collection<ResultPoint> currentPossible = possibleResults;
            Collection<ResultPoint> currentLast = lastPossibleResults;
            // Both collections are read first and a fresh set is swapped in, so points added after
            // this draw go to the next one. An empty batch clears the previous one, so small
            // points are shown for one draw after new points stop.
            if (currentPossible.isEmpty()) {
                lastPossibleResults = null;
            } else {
                possibleResults = new HashSet<ResultPoint>(5);
                lastPossibleResults = currentPossible;
                paint.setAlpha(255);
                paint.setColor(possibleResultColor);
                for (ResultPoint point : currentPossible) {
                    // Each point is drawn offset from the frame's top-left corner by getX() and getY().
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), 6.0f, paint);
                }
            }
            // currentLast is the batch drawn at radius 6 on the prior draw, now drawn at radius 3.
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(possibleResultColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(),
                            frame.top + point.getY(), 3.0f, paint);
                }
            }

            // 扫描线每帧下移5像素，到底部后回到顶部
            scanLineOffset += 5;
            // The line moves 5 px per draw: with a frame 300 px tall it is drawn at offsets 5 to
            // 295, then at 300 nothing is drawn and the offset resets to 0. laserRect reaches 6 px
            // past each side of the frame and 6 px above and below the line.
            if (scanLineOffset < frame.bottom - frame.top) {
                laserRect.set(frame.left - 6, frame.top + scanLineOffset - 6,
                        frame.right + 6, frame.top + 6 + scanLineOffset);
                scanLine.setBounds(laserRect);
                scanLine.draw(canvas);
                // This full redraw comes on top of the delayed partial one below, so while the
                // line is visible it moves on every drawn frame, not only every ANIMATION_DELAY.
                invalidate();
            } else {
                // On this reset draw only the delayed invalidate below keeps the animation going,
                // so the line resumes after 100 ms.
                scanLineOffset = 0;
            }

            // Request another update at the animation interval, but only
            // repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top,
                    frame.right, frame.bottom);
        }
    }

    /**
     * Distance of the scan line below frame.top, in pixels, kept between draws and reset to 0 once
     * it reaches the frame height.
     */
    private int scanLineOffset = 0;
    private static final long ANIMATION_DELAY = 100L;

}
