/*
 * Draws a round seal: an outer ring, an optional inner ring, a filled five-pointed star at the
 * center and up to three lines of text, all turned together by rotate degrees about the center.
 * Sizes come from styled attributes in the constructor and from setters, and onSizeChanged then
 * resets radius from the view width. onDraw scales stroke widths and the second and third text
 * sizes by radius/tempR. The first line is drawn character by character around the circle, while
 * the other two are either laid along a bottom arc or centered below the star, depending on
 * secondTextAlign. Setters only store values, so callers must request a redraw themselves.
 */
package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.torsalin.chinabidding.R;

import java.io.File;

/**
 * 自定义公章类
 */
public class OrgSealView extends View {
    private String imagePath; //签章地址
    /**
     * Overwritten in the constructor by the styled color attribute, whose default is opaque red.
     */
    private int color = 0xFF0000;//印章的颜色
    /**
     * Read from attributes in the constructor, then replaced by w / 2 - 5 on every size change, so
     * a value from setRadius lasts only until the next size change.
     */
    private int radius;//印章的半径
    /**
     * These hold the raw dp values last passed to the size setters; the float sizes further down
     * hold those values converted to pixels.
     */
    private int textSizeFirst;
    private int textSizeSecond;
    private int textSizeThree;
    private float firstStretchingSize = 1;//第一行字的拉伸大小
    private float secondStretchingSize = 0.7f;
    private float threeStretchingSize = 1;
    /**
     * Reference radius of 100 dp in pixels (300 dp / 3). radius/tempR is the scale for strokes,
     * the ring gap and the second and third text sizes; e.g. at density 3 tempR is 300 px, so
     * radius 150 turns an 11-unit stroke into 5.5 px.
     */
    float tempR;
    private float letterSpacingFirst = -0.1f;//控制企业名字之间的间距
    private float letterSpacingSecond = 0.06f;//控制第三行字的间距
    private float letterSpacingThree = 0.1f;//控制第二行字的间距
    /**
     * bigOvalWidth, smallOvalWidth and bigSmallMargin are reference units that are multiplied by
     * radius/tempR when drawn; the inner ring is drawn only when smallOvalWidth is above 0.
     */
    private int bigOvalWidth = 11;
    private int smallOvalWidth=0;
    private int bigSmallMargin=10;

    private float firstTextSize;//第一行字的大小
    private float secondTextSize;//第二行字的大小
    private float threeTextSize;
    private String textFirst;//印章第一行字内容
    private String textSecond;//印章第二行字内容
    private String textThree;

    private float orgNameLeng;
    private String firstTextPath;
    private String secondTextPath;
    private String threeTextPath;
    private float starWidthMultiple = 1.5f; //五角星宽度的倍数
    private float firstTextLength = 262; //第一行字的长度（即第一行字的角度占圆形的多少）
    private float firstTextAngle = 136.5f; //起点的角度
    private float firstTextMarginMultiple = 1; // 第一行字左右偏移量的倍数
    private boolean showFirstBold;//第一行字是否加粗
    private float secondTextMarginMultiple = 1; //第二行字左右偏移量的倍数
    private float threeTextMarginMultiple = 1;
    /**
     * Any value other than 1 or 2 centers both the second and the third line below the star.
     */
    private int secondTextAlign = 1; // 文字排布方式（1 第二行沿弧线绘制，2 第三行沿弧线绘制）
    private boolean showSecondBold;
    private boolean showThreeBold;
    private boolean showSecondUnderline; //第二行是否显示下划线
    private boolean showSecondDeleteline;//第二行是否显示删除线
    private int rotate;//整个印章的旋转角度

    public static int ORGNAME=1;// 用来判断第一行的大小是属于那个字段的大小
    public static int SEALTYPE=2;// 用来判断第二行的大小是属于那个字段的大小
    public static int ORGCODE=3;//用来判断是第三行的大小是属于那个的大小

    private Typeface firstTextTypeface;
    private Typeface secondTypeface;
    private Typeface threeTypeface;

    private Paint paint;// 印章的画笔
    private Path pathString;//画字的路径
    private RectF rectF; // 椭圆的矩形
    private int viewWidth;
    private int viewHeight;

    public OrgSealView(Context context) {
        this(context, null);
    }

    public OrgSealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrgSealView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SealView);
        // Attributes are read by index, meaning the position of each attribute in
        // R.styleable.SealView; the pixel defaults apply when an attribute is absent.
        radius = typedArray.getDimensionPixelOffset(1, 135);
        color = typedArray.getColor(0, Color.parseColor("#ff0000"));
        firstTextSize = typedArray.getDimensionPixelSize(5, 17);
        threeTextSize = typedArray.getDimensionPixelSize(5, 18);
        // The second line starts 4 px smaller than the first, e.g. 13 from the default 17, until
        // setSecondTextSize replaces it.
        secondTextSize = firstTextSize - 4;
        textFirst = typedArray.getString(3);
        textThree = typedArray.getString(6);
        textSecond = typedArray.getString(4);
        rotate = typedArray.getInt(2, 0);
        typedArray.recycle();

        this.paint = new Paint();
        this.pathString = new Path();
        this.rectF = new RectF();
        tempR = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 300,
            context.getResources().getDisplayMetrics()) / 3;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Example: w = 300 gives radius 145.
        radius = w / 2 - 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center sits one pixel past the exact middle, e.g. (151, 151) for a 300×300 view.
        int centerX = viewWidth / 2+1;
        int centerY = viewHeight / 2+1;
        // This save pairs with the final restore, so the seal-wide rotation does not carry over to
        // later drawing on the same canvas.
        canvas.save();
        canvas.rotate(rotate, centerX, centerY);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // Example: radius 145 and tempR 300 turn the 11-unit ring into a stroke of about 5.3 px.
        paint.setStrokeWidth(bigOvalWidth*(radius/tempR));
        canvas.drawCircle(centerX, centerY, radius, paint);

        if (smallOvalWidth>0){
            paint.setStrokeWidth(smallOvalWidth*(radius/tempR));
            // The inner ring sits bigSmallMargin reference units inside the outer ring, e.g. 10 ×
            // 145/300 ≈ 4.8 px.
            canvas.drawCircle(centerX, centerY, radius-bigSmallMargin*(radius/tempR), paint);
        }

        // 五角星外顶点半径与内凹点半径
        final float radius = this.radius * 3
            * starWidthMultiple / 2 / 5;
        // The local radius shadows the field and is the star's outer vertex radius, 0.3 ×
        // starWidthMultiple × the seal radius (145 × 0.45 ≈ 65.3 by default). r is the inner
        // vertex radius of a regular star, outer × sin 18° / sin 126° ≈ 0.382 × outer, about 24.9.
        float r = radius * sin(18) / sin(126);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The star path is built around the origin, so it is drawn after translating to the
        // center.
        Path path = getCompletePath(radius, r);
        canvas.save();
        canvas.translate(centerX, centerY);
        // Turning by −18° moves the outer vertex at 288° to 270°, which points straight up on
        // screen because y grows downward, so the star stands upright.
        canvas.rotate(-18);
        canvas.drawPath(path, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.FILL);

        int xx = (int) (this.radius * 0.8 * firstTextMarginMultiple);
        rectF.set(centerX - xx, centerY - xx, centerX + xx, centerY + xx);
        if (!TextUtils.isEmpty(textFirst)) {
            // This local Paint shadows the field, so the first line's size and scale settings do
            // not reach the second and third lines.
            Paint paint = new Paint();
            paint.setTextSize(firstTextSize);
            paint.setAntiAlias(true);//抗锯齿
            paint.setTextScaleX(firstStretchingSize);
            paint.setColor(color);
            char[] chars = textFirst.toCharArray();
            // Integer arithmetic: textSizeFirst of 0 (never set) gives (0 − 45) / 2 = −22, which
            // moves the start angle 22° clockwise.
            float tempSize = (textSizeFirst - 45) / 2;
            // 逐字旋转画布，沿圆周绘制第一行字
            for (int i = 0; i < chars.length; i++) {
                canvas.save();
                // Character i is turned to i × firstTextLength / (n − 1) degrees minus the start
                // offsets, so the first and last characters sit exactly firstTextLength apart.
                // Example: n = 5 with defaults gives steps of 65.5°, from −136.5 − 9 + 22 =
                // −123.5° up to 138.5°.
                float temp = firstTextLength / chars.length * (i * (chars.length / (chars.length - 1.0f)))
                    - firstTextAngle - (firstStretchingSize * 9) - tempSize;
                canvas.rotate(temp, getWidth() / 2, getHeight() / 2);
                // Each character is drawn at one fixed spot near the top of the unrotated canvas,
                // and the rotation carries it around the center.
                canvas.drawText("" + chars[i], getWidth() / 2 - 21, firstTextSize / 1.5f + 26, paint);
                canvas.restore();
            }
        }
        //第二行
        if (!TextUtils.isEmpty(textSecond)) {
            // paint still has FILL style, the color and anti-aliasing from the rings and star.
            // Each text property set here is set again for the third line, so that line does not
            // inherit these values.
            paint.setTextScaleX(threeStretchingSize);
            paint.setTextSize(secondTextSize*(this.radius/tempR));
            paint.setFakeBoldText(showSecondBold);
            paint.setUnderlineText(showSecondUnderline);
            paint.setStrikeThruText(showSecondDeleteline);
            // When a font path is set, the typeface is reloaded from disk on every draw and
            // replaces any typeface given through setSecondTypeface; a missing file gives null,
            // which is the default typeface.
            if (!TextUtils.isEmpty(secondTextPath)) {
                secondTypeface = OrgSealView.getTypefaceFromPath(secondTextPath);
            }
            paint.setTypeface(secondTypeface);
            paint.setLetterSpacing(letterSpacingThree);
            float threeTextWidth = paint.measureText(textSecond);
            if (secondTextAlign == 1) {
                int x = (int) (this.radius * 0.8 * secondTextMarginMultiple);
                rectF.set(centerX - x, centerY - x, centerX + x, centerY + x);
                // The arc, in degrees, that the measured text covers on a circle of radius x:
                // width × 180 / (π × x). Example: width 100 px with x = 116 gives about 49.4°.
                float angel = (threeTextWidth * 180) / (x * 3.1415f);
                pathString.reset();
                // The arc starts at 90° + angel/2 and sweeps back by angel, so it is centered on
                // the bottom of the circle and the text runs left to right along it.
                pathString.arcTo(rectF, angel / 2 + 90, -angel, true);
                canvas.drawTextOnPath(textSecond, pathString, 0, 0, paint);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // With CENTER alignment the baseline goes half a font height below centerY + x,
                // e.g. x = 72.5 for radius 145.
                int fontHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
                float x = (float) (this.radius * 0.5 * secondTextMarginMultiple);
                canvas.drawText(textSecond, centerX, centerY + x + 0.5f * fontHeight, paint);
                // Alignment returns to LEFT so that later text, and the next draw, start from the
                // default.
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
        //第三行
        if (!TextUtils.isEmpty(textThree)) {
            paint.setTextScaleX(secondStretchingSize);
            paint.setTextSize(threeTextSize*(this.radius/tempR));
            paint.setFakeBoldText(true);
            // The third line reuses the second line's underline and strike-through flags.
            paint.setUnderlineText(showSecondUnderline);
            paint.setStrikeThruText(showSecondDeleteline);
            if (!TextUtils.isEmpty(threeTextPath)) {
                threeTypeface = OrgSealView.getTypefaceFromPath(threeTextPath);
            }
            paint.setTypeface(threeTypeface);
            // The third line is spaced by letterSpacingSecond, while the second line uses
            // letterSpacingThree.
            paint.setLetterSpacing(letterSpacingSecond);
            float threeTextWidth = paint.measureText(textThree);
            // The third line goes on the arc only when secondTextAlign is 2; otherwise it is
            // centered below the star.
            if (secondTextAlign == 2) {
                int x = (int) (this.radius * 0.8 * threeTextMarginMultiple);
                rectF.set(centerX - x, centerY - x, centerX + x, centerY + x);
                float angel = (threeTextWidth * 180) / (x * 3.1415f);
                pathString.reset();
                pathString.arcTo(rectF, angel / 2 + 90, -angel, true);
                canvas.drawTextOnPath(textThree, pathString, 0, 0, paint);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                int fontHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
                float x = (float) (this.radius * 0.5 * threeTextMarginMultiple);
                canvas.drawText(textThree, centerX, centerY + x + 0.5f * fontHeight, paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
        // Undoes the seal-wide rotation saved at the start of onDraw.
        canvas.restore();
    }

    /**
     * 根据文件的路径来获取字体
     *
     * @param path
     * @return 文件不存在或是目录时返回 null
     */
    public static Typeface getTypefaceFromPath(String path) {
        Typeface typeface = null;

        File fontFile = new File(path);
        if (fontFile.exists() && !fontFile.isDirectory()) {
            typeface = Typeface.createFromFile(fontFile);
        }

        return typeface;
    }

    /**
     * Builds a closed star outline around the origin that alternates outer vertices (radius) at
     * multiples of 72° with inner vertices (r) in between, one point every 36°.
     */
    private Path getCompletePath(float radius, float r) {
        Path path = new Path();
        path.moveTo(cos(0) * radius, sin(0) * radius);
        path.moveTo(cos(0) * radius, sin(0) * radius);
        path.lineTo(cos(36) * r, sin(36) * r);
        path.lineTo(cos(72) * radius, sin(72) * radius);
        path.lineTo(cos(108) * r, sin(108) * r);
        path.lineTo(cos(144) * radius, sin(144) * radius);
        path.lineTo(cos(180) * r, sin(180) * r);
        path.lineTo(cos(216) * radius, sin(216) * radius);
        path.lineTo(cos(252) * r, sin(252) * r);
        path.lineTo(cos(288) * radius, sin(288) * radius);
        path.lineTo(cos(324) * r, sin(324) * r);

        path.close();
        return path;
    }

    /**
     * Takes whole degrees and converts them to radians before calling Math, e.g. sin(18) ≈ 0.309.
     */
    static float cos(int angle) {
        double rad = Math.PI * angle / 180;
        return (float) Math.cos(rad);
    }

    static float sin(int angle) {
        double rad = Math.PI * angle / 180;
        return (float) Math.sin(rad);
    }

    public String getFirstTextPath() {
        return firstTextPath;
    }

    public void setFirstTextPath(String firstTextPath) {
        this.firstTextPath = firstTextPath;
    }

    public String getSecondTextPath() {
        return secondTextPath;
    }

    public String getThreeTextPath() {
        return threeTextPath;
    }

    public void setSecondTextPath(String secondTextPath) {
        this.secondTextPath = secondTextPath;
    }

    public void setThreeTextPath(String threeTextPath) {
        this.threeTextPath = threeTextPath;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getFirstTextSize() {
        return firstTextSize;
    }

    /**
     * Keeps the raw dp value for getTextFirst and for the start-angle offset in onDraw, and stores
     * the pixel value for drawing, e.g. 17 dp at density 3 is 51 px.
     */
    public void setFirstTextSize(int textSizeFirst) {
        this.textSizeFirst=textSizeFirst;
        this.firstTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeFirst, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Sizes passed here are dp values converted to pixels, while the constructor's attribute
     * defaults are already pixels.
     */
    public void setSecondTextSize(int textSizeSecond) {
        this.textSizeSecond=textSizeSecond;
        this.secondTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeSecond, getContext().getResources().getDisplayMetrics());
    }
    public void setThreeTextSize(int textSizeThree) {
        this.textSizeThree=textSizeThree;
        this.threeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeThree, getContext().getResources().getDisplayMetrics());
    }
    /***
     *
     * @param type  ORGNAME、SEALTYPE 或 ORGCODE
     * @param size
     */
    public void setTextStretchingSize(int type, float size) {
        if (type == ORGNAME) {
            firstStretchingSize = size;
        }else if (type==ORGCODE){
            threeStretchingSize = size;
        } else {
            secondStretchingSize = size;
        }
    }

    public float getTextStretchingSize(int type) {
        if (type == ORGNAME) {
            return firstStretchingSize;
        }else if (type==ORGCODE){
            return threeStretchingSize;
        } else {
            return secondStretchingSize;
        }
    }

    /***
     *
     * @param type
     * @param size  字符间距
     */
    public void setTextSpacing(int type, float size) {
        if (type == ORGNAME) {
            letterSpacingFirst = size;
        }else if (type==ORGCODE){
            letterSpacingThree=size;
        } else {
            letterSpacingSecond = size;
        }
    }

    public float getTextSpacing(int type) {
        if (type == ORGNAME) {
            return letterSpacingFirst;
        }else if (type==ORGCODE){
            return letterSpacingThree;
        } else {
            return letterSpacingSecond;
        }
    }

    /**
     * ORGCODE sets the second line's margin multiple and other non-ORGNAME types set the third's;
     * the multiple scales the arc radius (0.8 × radius × m) or the centered offset (0.5 × radius ×
     * m).
     */
    public void setTExtMargin(int type, float size) {
        if (type == ORGNAME) {
            firstTextMarginMultiple = size;
        }else if (type==ORGCODE){
            secondTextMarginMultiple = size;
        } else {
            threeTextMarginMultiple = size;
        }
    }

    public float getTextMargin(int type) {
        if (type == ORGNAME) {
            return firstTextMarginMultiple;
        }else if (type==ORGCODE){
            return secondTextMarginMultiple;
        } else {
            return threeTextMarginMultiple;
        }
    }

    public void setTextFirst(String textFirst) {
        this.textFirst = textFirst;
    }

    public void setTextSecond(String textSecond) {
        this.textSecond = textSecond;
    }

    public void setTextThree(String textThree) {
        this.textThree = textThree;
    }

    /**
     * Returns the dp size last passed to setFirstTextSize, not the text, and 0 until that setter
     * has run.
     */
    public int getTextFirst() {
        return textSizeFirst;
    }

    public int getTextSecond() {
        return textSizeSecond;
    }

    public int getTextThree() {
        return textSizeThree;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setStarWidthMultiple(float starWidthMultiple) {
        this.starWidthMultiple = starWidthMultiple;
    }

    public float getStarWidthMultiple() {
        return this.starWidthMultiple;
    }

    public void setFirstTextTypeface(Typeface firstTextTypeface) {
        this.firstTextTypeface = firstTextTypeface;
    }

    public Typeface getFirstTextTypeface() {
        return firstTextTypeface;
    }

    public void setSecondTypeface(Typeface secondTypeface) {
        this.secondTypeface = secondTypeface;
    }

    public Typeface getSecondTypeface() {
        return secondTypeface;
    }

    public float getSecondTextMarginMultiple() {
        return secondTextMarginMultiple;
    }

    public void setSecondTextMarginMultiple(float secondTextMarginMultiple) {
        this.secondTextMarginMultiple = secondTextMarginMultiple;
    }

    public int getSecondTextAlign() {
        return secondTextAlign;
    }

    public void setSecondTextAlign(int secondTextAlign) {
        this.secondTextAlign = secondTextAlign;
    }

    public float getSecondTextSize() {
        return this.secondTextSize;
    }

    public boolean isShowSecondBold() {
        return showSecondBold;
    }

    public void setShowSecondBold(boolean showSecondBold) {
        this.showSecondBold = showSecondBold;
    }

    public boolean isshowThreeBold() {
        return showThreeBold;
    }

    public void setshowThreeBold(boolean showBold) {
        this.showThreeBold = showBold;
    }


    public boolean isShowSecondUnderline() {
        return showSecondUnderline;
    }

    public void setShowSecondUnderline(boolean showSecondUnderline) {
        this.showSecondUnderline = showSecondUnderline;
    }

    public boolean isShowSecondDeleteline() {
        return this.showSecondDeleteline;
    }

    public void setShowSecondDeleteline(boolean showSecondDeleteline) {
        this.showSecondDeleteline = showSecondDeleteline;
    }

    public boolean getShowFirstBold() {
        return this.showFirstBold;
    }

    public void setShowFirstBold(boolean showFirstBold) {
        this.showFirstBold = showFirstBold;
    }

    public float getFirstTextMarginMultiple() {
        return this.firstTextMarginMultiple;
    }

    public void setFirstTextMarginMultiple(float firstTextMarginMultiple) {
        this.firstTextMarginMultiple = firstTextMarginMultiple;
    }

    public int getBigSmallMargin() {
        return this.bigSmallMargin;
    }

    public void setBigSmallMargin(int bigSmallMargin) {
        this.bigSmallMargin = bigSmallMargin;
    }

    public int getBigOvalWidth() {
        return this.bigOvalWidth;
    }

    public void setBigOvalWidth(int bigOvalWidth) {
        this.bigOvalWidth = bigOvalWidth;
    }

    public int getSmallOvalWidth() {
        return this.smallOvalWidth;
    }

    public void setSmallOvalWidth(int smallOvalWidth) {
        this.smallOvalWidth = smallOvalWidth;
    }
}
