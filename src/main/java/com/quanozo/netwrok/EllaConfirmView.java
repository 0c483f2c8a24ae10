/*
 * Builds a numeric confirmation panel in code: a background image, a title, three boxes, ten digit
 * keys from 0 to 9 and a close control. Every size and margin is a pixel value scaled from the
 * device height. Each box shows an entry from the question_nums string array at a random index,
 * and that index is stored as the expected digit. Key taps go through onClick to updateInput,
 * which writes the digit into the next box and checks it in verifyProcess. A mismatch shakes the
 * boxes, draws a new question and restarts at the first box; the third correct digit calls
 * checkRight, and the close control calls closeDialog.
 */
package com.quanozo.netwrok;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanozo.netwrok.batch.EllaBackgroundView;
import com.quanozo.project.base.anim.CubicBezierInterpolator;
import com.quanozo.project.base.util.RandomUtil;
import com.quanozo.project.base.util.device.ScreenUtil;

import java.util.ArrayList;

/**
 * Description: APP密码输入校验，成人验证
 */

public class EllaConfirmView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private int mDevHeight;     // 设备高
    private int mDevWidth;      // 设备宽
    /**
     * Filled once by generateInputRect with three boxes in left-to-right order, and every index
     * used below relies on that.
     */
    private ArrayList<TextView> mInputList = new ArrayList<>();         // 输入题目列表
    private ArrayList<TextView> mInputBtnList = new ArrayList<>();      // 输入按键列表
    /**
     * Values are decimal digit strings, compared as text against what a key press writes into the
     * box.
     */
    private SparseArray<String> mAnswerArray = new SparseArray<>();     // 题目 Map，key：题目索引，value：结果 数字
    /**
     * Index of the next box to fill. It reaches 3 after the third correct digit and is set back to
     * 0 on a mismatch or reset.
     */
    private int mInputCount;            // 已输入数字个数
    private EllaBackgroundView mBg;      //  背景
    /**
     * Background size in pixels. It stays zero until btnClickAnim measures it on a key tap, and is
     * then cached.
     */
    private int mDialogW;
    private int mDialogH;
    private static final int MAX_INPUT_NUM = 3;
    private static final int MAX_BUTTON_NUM = 10;

    private static final int TYPE_TITLE = 0x00;         //  标题位置类型
    private static final int TYPE_INPUT_RECT = 0x01;    // 输入框位置类型
    private static final int TYPE_BUTTON = 0x02;        // 按钮位置类型
    private static final int TYPE_CLOSE = 0x03;         // 关闭按钮位置类型

    /**
     * Lies outside 0 to 9, so it cannot collide with a digit key's tag, which onClick reads as the
     * typed digit.
     */
    private static final int TAG_CLOSE = 1000;          // 关闭按钮 Tag

    /**
     * Indexed by the random question value in generateQuestion, so it needs an entry at every
     * value RandomUtil can return there.
     */
    private String[] mNumberArray;                      // 数字字符数组
    private OnCheckDialogClickListener mListener;

    public EllaConfirmView(Context context) {
        super(context);
        init(context);
    }

    public EllaConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EllaConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Device size must be read before initView, because every posCtrl call derives sizes and
     * margins from mDevHeight.
     */
    private void init(Context context) {
        mContext = context;
        mDevHeight = ScreenUtil.getDeviceHeight(context, false);
        mDevWidth = ScreenUtil.getDeviceWidth(context, false);
        mNumberArray = context.getResources().getStringArray(R.array.question_nums);
        initView();
    }

    /**
     * Order matters here. The background is added first so later children draw over it, and
     * generateQuestion runs last because it reads the three boxes created by generateInputRect.
     */
    private void initView() {
        generateBgView();
        generateTitle();
        generateInputRect();
        generateButton();
        generateCloseButton();
        generateQuestion();
    }

    /**
     * Public reset: draws a new question and sends the next key press back to the first box.
     */
    public void resetCheckView() {
        generateQuestion();
        mInputCount = 0;
    }

    /**
     * 生成验证问题
     */
    public void generateQuestion() {
        for (int i = 0; i < MAX_INPUT_NUM; i++) {
            TextView tv = mInputList.get(i);
            // The random value both picks the displayed entry and becomes the expected answer; for
            // example, 6 shows mNumberArray[6] and expects a tap on key 6.
            int randomResult = RandomUtil.generateRandom(1, 10);
            // The colour is reset as well, since updateInput turns typed boxes green.
            tv.setTextColor(getResources().getColor(R.color.input_rect_color));
            tv.setText(mNumberArray[randomResult]);
            // key：索引，value：题目值
            mAnswerArray.put(i, String.valueOf(randomResult));
        }
    }

    /**
     * 生成关闭按钮
     */
    private void generateCloseButton() {
        EllaBackgroundView close = new EllaBackgroundView(mContext);
        close.setSrc(R.drawable.close_parent_sure, 0.0625f, false);
        close.setTag(TAG_CLOSE);
        close.setOnClickListener(this);
        posCtrl(close, TYPE_CLOSE);
        addView(close);
    }

    /**
     * 生成按钮
     */
    private void generateButton() {
        for (int i = 0; i < MAX_BUTTON_NUM; i++) {
            TextView button = new TextView(mContext);
            // Key i shows digit i and carries it as its tag, so onClick can pass the tag straight
            // through as the typed digit.
            button.setText(String.valueOf(i));
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(mDevHeight * 0.069f));
            button.setTextColor(getResources().getColor(R.color.white_100));
            button.setGravity(Gravity.CENTER_VERTICAL);
            button.setPadding(Math.round(mDevHeight * 0.056f), 0, 0, 0);
            button.setBackgroundResource(R.drawable.ic_check_btn_bg);
            button.setTag(i);
            button.setOnClickListener(this);
            posCtrl(button, TYPE_BUTTON, i);
            addView(button);
            mInputBtnList.add(button);
        }
    }

    /**
     * 生成输入框
     */
    private void generateInputRect() {
        for (int i = 0; i < MAX_INPUT_NUM; i++) {
            TextView input = new TextView(mContext);
            input.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(mDevHeight * 0.083f));
            input.setTextColor(getResources().getColor(R.color.input_rect_color));
            input.setGravity(Gravity.CENTER);
            input.setBackgroundResource(R.drawable.line_input);
            posCtrl(input, TYPE_INPUT_RECT, i);
            addView(input);
            mInputList.add(input);
        }
    }

    /**
     * 生成标题
     */
    private void generateTitle() {
        TextView title = new TextView(mContext);
        title.setText(R.string.please_input_num);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(mDevHeight * 0.053f));
        title.setTextColor(getResources().getColor(R.color.check_title_color));
        title.setGravity(Gravity.CENTER);
        posCtrl(title, TYPE_TITLE);
        addView(title);
    }

    /**
     * 生成背景
     */
    private void generateBgView() {
        mBg = new EllaBackgroundView(mContext);
        mBg.setSrc(R.drawable.parent_check_bg, 0.87f, false);
        addView(mBg);
    }

    /**
     * 位置控制
     *
     * @param v        子 View
     * @param type     位置类型
     */
    private void posCtrl(View v, int type) {
        // Passes -1 as the index. The input and button types return early on -1, so this overload
        // only places the title and the close control.
        posCtrl(v, type, -1);
    }

    /**
     * 位置控制
     *
     * @param v        子 View
     * @param type     位置类型
     * @param i        数据索引
     * */
    private void posCtrl(View v, int type, int i) {
        // All sizes and margins, horizontal ones included, are fractions of the device height, so
        // the layout scales with height alone.
        int w = LayoutParams.WRAP_CONTENT;
        int h = LayoutParams.WRAP_CONTENT;
        int rule = RelativeLayout.ALIGN_PARENT_LEFT;
        // l: left;  t: top;  r: right;  b: bottom
        int l = 0, t = 0, r = 0, b = 0;
        switch (type) {
            case TYPE_TITLE:
                rule = RelativeLayout.CENTER_HORIZONTAL;
                // At a height of 720 px the title sits 122 px from the top, centred horizontally.
                t = Math.round(mDevHeight * 0.17f);
                break;
            case TYPE_INPUT_RECT:
                // Without an index the box has no place in its row, so no layout params are set.
                if(i == -1) {return;}
                w = h = Math.round(mDevHeight * 0.16f);
                t = Math.round(mDevHeight * 0.275f);
                // Box i is shifted by its width plus a gap. At 720 px that is 115 + 38 = 153 px,
                // giving lefts of 277, 430 and 583 at a top of 198.
                l = Math.round(mDevHeight * 0.385f) + i * (w + Math.round(mDevHeight * 0.053f));
                break;
            case TYPE_BUTTON:
                if(i == -1) {return;}
                w = Math.round(mDevHeight * 0.171f);
                h = Math.round(mDevHeight * 0.132f);
                // i % 5 picks the column and i < 5 picks the row, so keys 0 to 4 form the upper
                // row and keys 5 to 9 the lower one. At 720 px the keys are 123 by 95, columns
                // start at 156 and step by 123 + 15 = 138, and the rows sit at 355 and 470.
                l = Math.round(mDevHeight * 0.217f) + i % 5 * (w + Math.round(mDevHeight * 0.021f));
                t = i < 5 ? Math.round(mDevHeight * 0.493f) : Math.round(mDevHeight * 0.653f);
                break;
            case TYPE_CLOSE:
                rule = RelativeLayout.ALIGN_PARENT_LEFT;
                // At 720 px the close control sits at left 886 and top 86.
                l = Math.round(mDevHeight * 1.23f);
                t = Math.round(mDevHeight * 0.12f);
                break;
            default:
                break;
        }
        LayoutParams params = new LayoutParams(w, h);
        params.addRule(rule);
        params.setMargins(l, t, r, b);
        // The params are built before this check, but a null view is left untouched.
        if(v == null) {return;}
        v.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        // Every clickable child wired up in this class carries an Integer tag: 0 to 9 for keys and
        // TAG_CLOSE for the close control, so the cast holds for them.
        int tag = (int)view.getTag();
        if(tag == TAG_CLOSE) {
            // 关闭
            if (mListener == null) {
                return;
            }
            mListener.closeDialog();
        } else {
            // 输入
            btnClickAnim(tag);
            updateInput(tag);
        }
    }

    /**
     * 验证正确返回：更新输入，true
     * 验证失败返回：重新出题，false
     * */
    private boolean verifyProcess() {
        // Checks only the box at mInputCount, which updateInput has just filled with the typed
        // digit.
        TextView input = mInputList.get(mInputCount);
        if (input == null) {
            return false;
        }
        // Both sides are produced by String.valueOf of a digit, so an expected "7" matches only a
        // tap on key 7.
        if (!TextUtils.equals(input.getText().toString(), mAnswerArray.get(mInputCount))) {
            return false;
        }
        // With no listener a correct digit still counts and advances, but completion is not
        // reported.
        if(mListener == null) {return true;}
        // Completion is reported inside the check, before updateInput increments the count.
        if(mInputCount == MAX_INPUT_NUM - 1) {
            mListener.checkRight();
        }
        return true;
    }

    /**
     * 更新输入
     *
     * @param inputNum 输入数字
     */
    private void updateInput(int inputNum) {
        // After the third correct digit the count is 3. This clamp sends any further tap into the
        // last box (index 2), where it is checked against that box's answer again.
        mInputCount = mInputCount > mInputList.size() - 1 ? mInputList.size() - 1 : mInputCount;
        TextView input = mInputList.get(mInputCount);
        if (input == null) {
            return;
        }
        // Typed digits show in green, and generateQuestion switches the colour back.
        input.setTextColor(getResources().getColor(R.color.ella_green));
        input.setText(String.valueOf(inputNum));
        // Example: the boxes expect 4, 7 and 2. Tapping 4 passes and the count becomes 1. Tapping
        // 5 then fails against 7, so all boxes shake, a new question replaces every box and the
        // count returns to 0.
        if (!verifyProcess()) {
            shakeAnim();
            generateQuestion();
            mInputCount = 0;
        } else {
            mInputCount++;
        }
    }

    /**
     * 震动动画
     */
    private void shakeAnim() {
        // The same Animation instance is started on all three boxes, so they shake together.
        Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake_anim);
        for (TextView tv : mInputList) {
            if (tv == null) {
                continue;
            }
            tv.startAnimation(shake);
        }
    }

    /**
     * 按键点击动画
     *
     * @param index btn Tag
     */
    private void btnClickAnim(int index) {
        // Tags beyond the key list are ignored here.
        if (mInputBtnList == null || mInputBtnList.size() <= index) {
            return;
        }
        TextView btn = mInputBtnList.get(index);
        if (btn == null) {
            return;
        }
        // 首次点击时记录背景（对话框）的尺寸
        if (mDialogW <= 0 && mDialogH <= 0) {
            Rect bgLocation = new Rect();
            mBg.getGlobalVisibleRect(bgLocation);
            mDialogW = bgLocation.right - bgLocation.left;
            mDialogH = bgLocation.bottom - bgLocation.top;
        }
        // At 720 px the pivot is 72 px across and 54 px down from the key's top-left corner.
        float pivotX = (mDevHeight * 0.2f) / 2;
        float pivotY = (mDevHeight * 0.15f) / 2;
        float x = btn.getX();
        float y = btn.getY();
        float deltaX = (float)(mDevWidth - mDialogW) / 2;
        float deltaY = (float)(mDevHeight - mDialogH) / 2;
        float rawPivotX = x + deltaX + pivotX;
        float rawPivotY = y + deltaY + pivotY;
        // Stretches the button slightly, 2% wider and 10% taller, over 50 ms. The pivot is taken
        // relative to the button itself.
        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.02f, 1.0f,
                1.10f, pivotX, pivotY);
        // 自定义动画插值器
        anim.setInterpolator(new CubicBezierInterpolator(0.68, 0.08, 0.35, 0.98));
        anim.setRepeatMode(Animation.REVERSE);
        anim.setDuration(50);
        // 开始动画
        btn.startAnimation(anim);
    }

    /**
     * May be set or replaced at any time. With a null listener the callbacks are skipped.
     */
    public void setCheckDialogClickListener(OnCheckDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * 成人验证交互
     *
     */
    public interface OnCheckDialogClickListener {
        /** 验证正确 **/
        void checkRight();
        /** 关闭 Dialog **/
        void closeDialog();
    }
}
