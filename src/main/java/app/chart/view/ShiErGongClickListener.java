/*
 * Click listener holding a ShiErGongView given at construction; each click, whichever view fired
 * it, forwards that stored instance to the static ShiErGongView.handleClick.
 */
package app.chart.view;

import android.view.View;

import com.example.mls.mdspaipan.liunian.ShiErGongView;

/**
 * 十二宫视图点击监听器
 */
public class ShiErGongClickListener implements View.OnClickListener {

    public final ShiErGongView shiErGongView;

    /**
     * 构造函数
     * @param shiErGongView 十二宫视图实例
     */
    public ShiErGongClickListener(ShiErGongView shiErGongView) {
        this.shiErGongView = shiErGongView;
    }

    /**
     * 处理点击事件
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        ShiErGongView.handleClick(this.shiErGongView);
    }
}
