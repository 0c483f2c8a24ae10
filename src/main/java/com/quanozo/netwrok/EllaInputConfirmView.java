/*
 * Inflates a three-box numeric confirmation panel with a grid of digit icons and checks each tap
 * against a random question. Orientation is read once in init and decides both the icon set and
 * the grid width. In portrait, nine positions map to digits 1 to 9; in landscape, ten positions
 * map to 0 to 9. EllaGridAdapter forwards each tapped position to updateInput, which writes the
 * digit into the next box and verifies it. A mismatch shakes the boxes and draws a new question,
 * the third correct digit calls onParentConfirmActionListener, and ui_input_del calls
 * onCancelClickListener.
 */
package com.quanozo.netwrok;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanozo.netwrok.batch.EllaBatchShopView;
import com.quanozo.project.base.anim.EllaAniUtils;
import com.quanozo.project.base.util.Converter;
import com.quanozo.project.base.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class EllaInputConfirmView extends LinearLayout {

    private final int MAX_INPUT_NUM = 3;
    private List<TextView> mInputList;
    private SparseArray<String> mAnswerArray = new SparseArray<>();     // 题目 Map，key：题目索引，value：结果 数字
    private String[] mNumberArray;
    /**
     * Index of the next box to fill. It goes from 0 up to 3 and returns to 0 on a mismatch or on
     * refreshData.
     */
    private int mInputCount;
    private EllaBatchShopView.EllaCommonViewActionListener listener;
    /**
     * Set once in init, so a later orientation change is not picked up by this instance.
     */
    private boolean isLand = false;
    private Context context;
    private RecyclerView ui_gridView;

    public void setOnEllaCommonViewActionListener(EllaBatchShopView.EllaCommonViewActionListener listener) {
        this.listener = listener;
    }

    //竖屏图标
    private int[] iconIds = {
            R.drawable.input_one,
            R.drawable.input_two,
            R.drawable.input_three,
            R.drawable.input_four,
            R.drawable.input_five,
            R.drawable.input_six,
            R.drawable.input_seven,
            R.drawable.input_eight,
            R.drawable.input_nine,
    };

    public EllaInputConfirmView(Context context) {
        super(context);
        init(context);
    }

    public EllaInputConfirmView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EllaInputConfirmView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        if (context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            isLand = true;
        } else {
            isLand = false;
        }
        if (isLand) {
            iconIds = new int[]{
                    R.drawable.input_zero,
                    R.drawable.input_one,
                    R.drawable.input_two,
                    R.drawable.input_three,
                    R.drawable.input_four,
                    R.drawable.input_five,
                    R.drawable.input_six,
                    R.drawable.input_seven,
                    R.drawable.input_eight,
                    R.drawable.input_nine,
            };
        }

        View view = LayoutInflater.from(context).inflate(R.layout.ui_input_view, null);
        addView(view);
        // Created before initUI, which fills it in the order the boxes are compared.
        mInputList = new ArrayList<>();
        initUI(view);
    }

    private void initUI(View view) {
        view.findViewById(R.id.ui_input_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancelClickListener();
                }
            }
        });
        TextView ui_inputThree = view.findViewById(R.id.ui_inputThree);
        TextView ui_inputTwo = view.findViewById(R.id.ui_inputTwo);
        TextView ui_inputOne = view.findViewById(R.id.ui_inputOne);

        mNumberArray = context.getResources().getStringArray(R.array.question_nums);
        // Added as One, Two, Three so that index 0 is the first box to fill, whatever the lookup
        // order above.
        mInputList.add(ui_inputOne);
        mInputList.add(ui_inputTwo);
        mInputList.add(ui_inputThree);
        ui_gridView = view.findViewById(R.id.ui_gridView);
        // Columns match the icon count: 3 gives a 3 by 3 grid of nine icons, and 5 gives two rows
        // of five for ten icons.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        if (isLand) {
            manager = new GridLayoutManager(context, 5);
        }
        ui_gridView.setLayoutManager(manager);
        // Built after init may have swapped iconIds, so the adapter gets the set that matches the
        // orientation.
        EllaGridAdapter adapter = new EllaGridAdapter(this, iconIds);
        ui_gridView.setAdapter(adapter);
        // Needs the three boxes already in mInputList.
        generateQuestion();
    }

    public void updateInput(int inputNum) {
        // After the third correct digit the count is 3. This clamp writes any further tap into the
        // last box again.
        mInputCount = mInputCount > mInputList.size() - 1 ? mInputList.size() - 1 : mInputCount;
        TextView input = mInputList.get(mInputCount);
        if (input == null) {
            return;
        }
        input.setTextColor(Color.parseColor("#5442d6"));
        // Example: tapping grid position 3 writes "3" in landscape but "4" in portrait.
        if (isLand) {
            input.setText(inputNum + "");
        } else {
            input.setText((inputNum + 1) + "");
        }
        // On a mismatch every box is recoloured and shaken, then replaced by a new question, and
        // input restarts at the first box.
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
        for (TextView tv : mInputList) {
            tv.setTextColor(getResources().getColor(R.color.color_a1));
            EllaAniUtils.shakeAnim(context, tv);
        }
    }

    /**
     * 验证正确返回：更新输入，true
     * 验证失败返回：重新出题，false
     */
    private boolean verifyProcess() {
        TextView input = mInputList.get(mInputCount);
        if (input == null) {
            return false;
        }
        // The box now holds the typed digit, and the answer was stored as the same decimal string,
        // so the two must match exactly.
        if (!TextUtils.equals(input.getText().toString(), mAnswerArray.get(mInputCount))) {
            return false;
        }
        // Without a listener correct digits still advance, but completion is not reported.
        if (listener == null) {
            return true;
        }
        if (mInputCount == MAX_INPUT_NUM - 1) {
            listener.onParentConfirmActionListener();
        }
        return true;
    }

    private void generateQuestion() {
        for (int i = 0; i < MAX_INPUT_NUM; i++) {
            TextView tv = mInputList.get(i);
            // The word comes from index n, and the expected digit is n; e.g. n = 4 expects "4".
            int randomResult = RandomUtil.generateRandom(1, 9);
            tv.setText(mNumberArray[randomResult]);
            tv.setTextColor(Color.parseColor("#a1a1a1"));
            // The size is reapplied for each question: 15 dp converted to pixels for the device
            // density.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Converter.dip2px(context, 15));
            // key：索引，value：题目值
            mAnswerArray.put(i, randomResult + "");
        }
    }

    /**
     * Public reset for callers that reuse the view: a new question, and input starts again at the
     * first box.
     */
    public void refreshData() {
        generateQuestion();
        mInputCount = 0;
    }
}
