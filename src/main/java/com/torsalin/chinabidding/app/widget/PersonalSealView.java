/*
 * Renders a personal seal from an inflated layout. The constructors cache the text cells, and
 * setSealText adds the 印 suffix to short names. It then shows either one cell holding the third
 * character, or a two-cell container holding the third and fourth.
 */
package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;

/**
 * 个人印章View
 */

public class PersonalSealView extends FrameLayout {

    /**
     * These cells are filled by setSealText after the three-argument constructor has inflated the
     * layout.
     */
    TextView firstText, secondText, thirdText, fourthText, singleText;
    LinearLayout doubleTextContainer;

    public PersonalSealView(Context context) {
        this(context, null);
    }

    public PersonalSealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalSealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.personal_seal_view, this);

        firstText = (TextView) view.findViewById(R.id.tv_first);
        secondText = (TextView) view.findViewById(R.id.tv_second);
        thirdText = (TextView) view.findViewById(R.id.tv_third);
        fourthText = (TextView) view.findViewById(R.id.tv_fourth);
        singleText = (TextView) view.findViewById(R.id.tv_single);
        doubleTextContainer = (LinearLayout) view.findViewById(R.id.ll_double);
    }

    public void setSealText(String text) {
        // Text of up to three characters gains 印, so it needs at least one character, because
        // charAt(1) is read below.
        if (text.length() <= 3)
            text = text + "印";
        // AB becomes AB印 and the single cell shows 印. ABC becomes ABC印 and fills the third and
        // fourth cells.
        if (text.length() == 3) {
            doubleTextContainer.setVisibility(GONE);
            singleText.setVisibility(VISIBLE);
            singleText.setText(String.format("%s", text.charAt(2)));
        } else if (text.length() == 4) {
            doubleTextContainer.setVisibility(VISIBLE);
            singleText.setVisibility(GONE);
            thirdText.setText(String.format("%s", text.charAt(2)));
            fourthText.setText(String.format("%s", text.charAt(3)));
        }
        // This runs for every length, so text of five or more characters shows only its first two.
        firstText.setText(String.format("%s", text.charAt(0)));
        secondText.setText(String.format("%s", text.charAt(1)));
    }
}
