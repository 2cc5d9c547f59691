package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ShowAnswerStatic;

public class ShowAnswerStaticClickA implements View.OnClickListener {
    public final ShowAnswerStatic showAnswer;

    public ShowAnswerStaticClickA(ShowAnswerStatic showAnswer) {
        this.showAnswer = showAnswer;
    }

    @Override
    public void onClick(View view) {
        ShowAnswerStatic.onBackClick(showAnswer);
    }
}
