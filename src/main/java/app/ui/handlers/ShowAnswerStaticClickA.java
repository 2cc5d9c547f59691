package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ShowAnswerStatic;

/**
 * ShowAnswerStatic's bottom 返回; it called onBackClick, the same action as ShowAnswerBackClickListener's
 * onBackClicked, and is pointed at that one name.
 */
public class ShowAnswerStaticClickA implements View.OnClickListener {
    public final ShowAnswerStatic showAnswer;

    public ShowAnswerStaticClickA(ShowAnswerStatic showAnswer) {
        this.showAnswer = showAnswer;
    }

    @Override
    public void onClick(View view) {
        ShowAnswerStatic.onBackClicked(showAnswer);
    }
}
