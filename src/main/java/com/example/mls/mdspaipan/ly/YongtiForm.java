/*
 * Splits the cast hexagram into 体 and 用 and reads them. onCreate scans ChartState.yaoCode for a
 * moving line and turns the code into its primary hexagram. It takes the lower or upper three
 * lines as 用, according to where that line lies, names both trigrams through HexagramCalculator,
 * and passes their elements to reading.
 */
package com.example.mls.mdspaipan.ly;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.base.ui.divination.ChartState;
import app.core.base.ui.divination.HexagramCalculator;
import app.core.base.ui.divination.YongtiBackClickListener;

import com.example.mls.mdspaipan.R;

/**
 * 体用 of the lifetime hexagram ShowLiuYaoForm cast (ChartState.yaoCode): the trigram holding the
 * moving line is 用, the other 体; the elements of the two give the reading (用生体, 体克用 and
 * 比和 are good, 体生用 drains, 用克体 is bad).
 */
public class YongtiForm extends Activity {
    public TextView tiText;
    public TextView yongText;
    public TextView resultText;

    public static void finishForm(YongtiForm form) {
        form.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yongti_form);
        ImageView back = (ImageView) findViewById(R.id.yongti_title_back_iv);
        back.setOnClickListener(new YongtiBackClickListener(this));
        tiText = (TextView) findViewById(R.id.yongti_ti_tv);
        yongText = (TextView) findViewById(R.id.yongti_yong_tv);
        resultText = (TextView) findViewById(R.id.yongti_result_tv);

        String code = ChartState.yaoCode;
        int moving = -1;
        // Codes '3' and '0' mark moving lines, and only the first six characters are scanned. The
        // loop keeps the last one found, so with moving lines at 1 and 4 the upper trigram is 用.
        for (int i = 0; code != null && i < code.length() && i < 6; i++) {
            if (code.charAt(i) == '3' || code.charAt(i) == '0') {
                moving = i;
            }
        }
        if (moving < 0) {
            resultText.setText("无动爻，不分体用");
            return;
        }
        HexagramCalculator calc = new HexagramCalculator();
        // For "131222" the line at index 1 moves, the primary code is "111222", lower is "111" and
        // upper "222", so 用 is the lower trigram.
        String primary = code.replace('3', '1').replace('0', '2');
        String lower = primary.substring(0, 3);
        String upper = primary.substring(3, 6);
        String yong = moving < 3 ? lower : upper;
        String ti = moving < 3 ? upper : lower;
        String tiElement = calc.trigramElement(ti);
        String yongElement = calc.trigramElement(yong);
        tiText.setText("体卦：" + calc.trigramName(ti) + "（" + tiElement + "）");
        yongText.setText("用卦：" + calc.trigramName(yong) + "（" + yongElement + "）");
        resultText.setText(reading(tiElement, yongElement));
    }

    /** The reading of 体 and 用 by their elements. */
    public static String reading(String ti, String yong) {
        // Each index produces the next in this order. With 体 金 (3) and 用 土 (2), (2+1)%5 is 3,
        // giving 用生体; with 体 水 (4) and 用 火 (1), (4+2)%5 is 1, giving 体克用. An element outside the
        // five returns "".
        String order = "木火土金水";
        int t = order.indexOf(ti);
        int y = order.indexOf(yong);
        if (t < 0 || y < 0) {
            return "";
        }
        if (t == y) {
            return "体用比和：吉";
        }
        if ((y + 1) % 5 == t) {
            return "用生体：吉";
        }
        if ((t + 2) % 5 == y) {
            return "体克用：吉";
        }
        if ((t + 1) % 5 == y) {
            return "体生用：耗泄";
        }
        return "用克体：凶";
    }
}
