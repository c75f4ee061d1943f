/*
 * Stand-in for AppIntro's AppIntro2 (com.github.paolorotolo:appintro), which is not served in a
 * usable form: only the members IntroActivity calls. Shows the added slides one at a time, with a
 * Skip button and a Next button that becomes Done on the last slide.
 */
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class AppIntro2 extends AppCompatActivity {

    private final List<Fragment> slides = new ArrayList<>();
    private int current;
    private FrameLayout pager;
    private Button skip, next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain FrameLayout stands in for AppIntro's swiping pager, so slides change only
        // through the Next button, never by swiping as in the library.
        pager = new FrameLayout(this);
        pager.setId(View.generateViewId());
        skip = new Button(this);
        skip.setText("SKIP");
        skip.setVisibility(View.GONE);
        skip.setOnClickListener(v -> onSkipPressed(currentSlide()));
        next = new Button(this);
        next.setOnClickListener(v -> {
            if (current < slides.size() - 1) {
                show(current + 1);
            } else {
                onDonePressed(currentSlide());
            }
        });
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(skip);
        buttons.addView(next);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(buttons);
        setContentView(root);
        show(0);
    }

    private Fragment currentSlide() {
        return current < slides.size() ? slides.get(current) : null;
    }

    private void show(int position) {
        current = position;
        next.setText(current < slides.size() - 1 ? "NEXT" : "DONE");
        if (currentSlide() != null) {
            getSupportFragmentManager().beginTransaction().replace(pager.getId(), currentSlide()).commit();
        }
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        show(current);
    }

    public void showSkipButton(boolean showButton) {
        skip.setVisibility(showButton ? View.VISIBLE : View.GONE);
    }

    public void setProgressButtonEnabled(boolean progressButtonEnabled) {
        next.setVisibility(progressButtonEnabled ? View.VISIBLE : View.GONE);
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    public void onSkipPressed(Fragment currentFragment) {
    }
}
