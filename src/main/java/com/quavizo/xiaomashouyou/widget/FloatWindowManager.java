/*
 * Keeps one draggable 80dp GIF image floating over other apps as an overlay window, built once
 * from the application context. The window position is stored in ACache under CACH_KEY as "x#y"
 * and restored on creation. Without a stored position the image starts at the left edge,
 * vertically centred. While a finger is down the window follows it, and on release it snaps to the
 * nearest screen edge and saves the new position. A short press with few moves opens a URL stored
 * in shared preferences. createFloat must attach the window before showFloat does anything.
 */
package com.quavizo.xiaomashouyou.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.umeng.socialize.utils.Log;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.cache.ACache;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;

import pl.droidsonroids.gif.GifImageView;

public class FloatWindowManager implements View.OnClickListener, View.OnTouchListener{

    /**
     * The value is "x#y" in pixels, measured from the top-left corner.
     */
    public static final String CACH_KEY = "FLOATBUTTONCACHEKEY";

    private static FloatWindowManager instance;

    private WindowManager mWindowManager;
    private int mFloatWidth;
    private int mFloatHeight;
    private ImageView mFloatImage;
    private WindowManager.LayoutParams mFloatImageLayoutParams;

    /**
     * True while the image is attached to the WindowManager; it guards addView and removeView.
     */
    private boolean isFloat = false;

    /**
     * Side codes returned by caculateSide and handled by freshLocate.
     */
    private final int LEFT = 1;
    private final int RIGHT = 2;
    private final int TOP = 3;
    private final int BOTTOM = 4;

    private final Context mContext;

    /**
     * While false, onTouch consumes every event; only createFloatImageView sets it.
     */
    private boolean isCanTouch = true;

    /**
     * Read once in initView and not updated afterwards.
     */
    private int mScreenWidth;
    private int mScreenHeight;


    private FloatWindowManager(Context context) {
        this.mContext = context;
        this.aCache = ACache.get(context);
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            int height = context.getResources().getDimensionPixelSize(resourceId);
        }

        initView();
    }

    public static FloatWindowManager getInstance(Context context) {
        // The singleton thus holds the application context rather than the Activity.
        if(context instanceof Activity){
            context = context.getApplicationContext();
        }

        // The first call creates the instance; later calls return it whatever context they pass.
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if(instance == null){
                    instance = new FloatWindowManager(context);
                }
            }
        }
        return instance;
    }

    private void initView(){
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);

        mScreenWidth = getScreenWidth(mContext);
        mScreenHeight = getScreenHeight(mContext);

        mFloatWidth = SizeUtils.dp2px(mContext, 80);
        mFloatHeight = SizeUtils.dp2px(mContext, 80);

        createFloatImageView();
    }
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
    /**
     * @param context
     * @return 当前屏幕高度 （不包括虚拟导航栏）
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }


    @SuppressLint("WrongViewCast")
    private void createFloatImageView() {
        isCanTouch = true;
        // A GifImageView lets an animated GIF resource play in the ImageView field.
        mFloatImage = new GifImageView(mContext);
        mFloatImage.setOnTouchListener(this);
        mFloatImage.setOnClickListener(this);

        mFloatImage.setBackgroundColor(Color.TRANSPARENT);
        mFloatImage.setImageResource(R.mipmap.test);

        setFloatImageLayoutParam();
    }

    private void setFloatImageLayoutParam(){
        mFloatImageLayoutParams = new WindowManager.LayoutParams();
        // TYPE_TOAST is used on API 19 to 24, and TYPE_PHONE below 19 and from 25 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                mFloatImageLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                mFloatImageLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            mFloatImageLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mFloatImageLayoutParams.format = PixelFormat.RGBA_8888;

        // Not focusable, so key input stays with the app below. Not touch-modal, so touches
        // outside the image reach other windows.
        mFloatImageLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // Clears the outside-touch flag set just above, so no ACTION_OUTSIDE events arrive.
        mFloatImageLayoutParams.flags &= ~ WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        mFloatImageLayoutParams.width = mFloatWidth;
        mFloatImageLayoutParams.height = mFloatHeight;
        // Top-left gravity makes x and y absolute pixel offsets from the screen's top-left corner.
        mFloatImageLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;



        positionStr = aCache.getAsString(CACH_KEY);

        if(positionStr!=null && !positionStr.isEmpty()){
            initHistoryPosition(positionStr);
        }else {
            // With screen height 1920 and float height 240, y = 960 - 120 = 840, so "0#840" is
            // stored.
            positionStr = 0 +"#"+ (mScreenHeight / 2 - mFloatHeight/2);
            aCache.put(CACH_KEY,positionStr);

            mFloatImageLayoutParams.x = 0;
            mFloatImageLayoutParams.y = mScreenHeight / 2 - mFloatHeight/2;
        }
    }

    private String positionStr;
    private final ACache aCache;
    private void initHistoryPosition(String cache){
        // A stored value without '#' or with non-numeric parts throws here during construction.
        String[] strings = cache.split("#");
        mFloatImageLayoutParams.x = Integer.parseInt(strings[0]);
        mFloatImageLayoutParams.y = Integer.parseInt(strings[1]);
    }



    public void createFloat(){
        if(mFloatImage == null){
            // Needed after destroyFloat, which nulls the view; the rebuilt view resumes the saved
            // position.
            createFloatImageView();
        }
        addFloat2Window();
    }

    private void addFloat2Window(){
        // isFloat keeps a repeat call from adding the same view a second time.
        if(mFloatImage != null && !isFloat){
            mWindowManager.addView(mFloatImage,mFloatImageLayoutParams);
            isFloat = true;
        }
    }

    /**
     * Length in milliseconds of the last press, set on ACTION_UP or ACTION_CANCEL before onClick
     * reads it.
     */
    private long touchTime = 0;
    private long startTime = 0;
    /**
     * Number of ACTION_MOVE events since the last click; used to tell a tap from a drag.
     */
    private int movedTimes = 0;

    @Override
    public void onClick(View v) {

        // A click counts as a tap only at 180 ms or less with under 25 moves. A 120 ms press with
        // 3 moves opens the URL; a 400 ms press does not.
        if(touchTime<= 180 && movedTimes < 25){
            // With the empty default nothing is opened.
            String fuli_url = new SPUtils(mContext,"FULI_SP").getString("FULI_SP_FULI_URL","");

            if(!fuli_url.isEmpty()){
                hideFloat();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // NEW_TASK is required because mContext is never an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri contentUrl = Uri.parse(fuli_url);
                intent.setData(contentUrl);
                mContext.startActivity(intent);
            }
        }
        // Counters reset after every click, opened or not, so the next gesture starts from zero.
        movedTimes = 0;
        touchTime = 0;
        startTime = 0;
    }

    private void activeNormal(){
        if(mFloatImage!= null && mWindowManager!=null){
            mWindowManager.updateViewLayout(mFloatImage, mFloatImageLayoutParams);
        }
    }

    private boolean isTouching = false;
    private float lastX = 0;
    private float lastY = 0;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isCanTouch) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isTouching = true;
                startTime = System.currentTimeMillis();
                // Re-applies the current layout params to the window at the start of a press.
                activeNormal();

                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                isTouching = false;
                touchTime = System.currentTimeMillis() - startTime;
                freshLocate();
                // Returning false leaves the view's own handling in place, so onClick still fires
                // after the release.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                movedTimes ++;
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Centres the window on the finger at raw screen coordinates.
                freshNew(lastX,lastY);
                break;
            }
            default:
                break;
        }
        return false;
    }
    /**
     * Moves the window to the edge from caculateSide and keeps the other coordinate. It then saves
     * the position, so the last release is what the next launch restores.
     */
    private void freshLocate() {
        int side = caculateSide();
        switch (side) {
            case LEFT: {
                mFloatImageLayoutParams.x = 0;
                break;
            }
            case RIGHT: {
                mFloatImageLayoutParams.x = mScreenWidth - mFloatWidth;
                break;
            }
            case TOP: {
                mFloatImageLayoutParams.y = 0;
                break;
            }
            case BOTTOM: {
                mFloatImageLayoutParams.y = mScreenHeight - mFloatHeight;
                break;
            }
            default:
                try {
                    throw new Exception("caculateSide error");
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        if (this.mFloatImage != null && this.mWindowManager != null) {
            this.mWindowManager.updateViewLayout(this.mFloatImage, this.mFloatImageLayoutParams);

            aCache.put(CACH_KEY,mFloatImageLayoutParams.x +"#"+ mFloatImageLayoutParams.y);

        }
    }

    /**
     * Distances are taken from the window's top-left corner. They are x to the left edge,
     * screenWidth - x to the right, y to the top and screenHeight - y to the bottom. The nearer
     * horizontal and nearer vertical edges are compared, and the closer one wins. On a 1080x1920
     * screen with x=100 and y=1500, the left distance 100 beats the bottom distance 420, so LEFT
     * is returned. A tie on either axis counts as right or bottom.
     */
    private int caculateSide() {
        int x = mFloatImageLayoutParams.x;
        int y = mFloatImageLayoutParams.y;
        boolean isLeft = x < mScreenWidth - x;
        boolean isTop = y < mScreenHeight - y;

        return (!isLeft || !isTop) && (!isLeft || isTop) && (isLeft || !isTop) && (isLeft || isTop)?0:(isLeft && isTop ?(x < y?LEFT:TOP): (isLeft && !isTop ?(x < mScreenHeight - y ? LEFT: BOTTOM): (!isLeft && isTop ?(mScreenWidth - x < y ? RIGHT: TOP): (!isLeft && !isTop ?(mScreenWidth - x < mScreenHeight - y ? RIGHT: BOTTOM): -1))));
    }

    private void fresh(float dx, float dy) {
        if (this.mFloatImage != null && this.mWindowManager != null) {
            // Shifts by a delta; the cast truncates toward zero.
            this.mFloatImageLayoutParams.x = (int) (this.mFloatImageLayoutParams.x + dx);
            this.mFloatImageLayoutParams.y = (int) (this.mFloatImageLayoutParams.y + dy);
            this.mWindowManager.updateViewLayout(this.mFloatImage, this.mFloatImageLayoutParams);
        }
    }

    private void freshNew(float x,float y){
        if(mFloatImage == null || mWindowManager == null){
            return;
        }
        // The cast applies to x before half the width is taken off. A finger at (500, 900) with a
        // 160-pixel float gives x=420, y=820.
        this.mFloatImageLayoutParams.x = (int) x-mFloatWidth/2;
        this.mFloatImageLayoutParams.y = (int) y-mFloatHeight/2;
        mWindowManager.updateViewLayout(mFloatImage, mFloatImageLayoutParams);
    }


    public void showFloat(){
        Log.e("floatWindow","showFloat");
        // Has an effect only once createFloat has attached the view; hideFloat needs only the view
        // to exist.
        if(mFloatImage != null && isFloat){
            mFloatImage.setVisibility(View.VISIBLE);
        }
    }

    public void hideFloat(){
        Log.e("floatWindow","hideFloat");

        if(mFloatImage != null){
            mFloatImage.setVisibility(View.GONE);
        }
    }

    public void destroyFloat(){
        if(mFloatImage != null && isFloat) {
            // Detaches and drops the view; createFloat builds a fresh one.
            mWindowManager.removeView(mFloatImage);
            mFloatImage = null;
            isFloat = false;
        }
    }

    public boolean isFloat() {
        return isFloat;
    }
}
