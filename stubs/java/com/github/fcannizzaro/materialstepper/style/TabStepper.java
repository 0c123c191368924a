/*
 * Stand-in for the material-stepper library (com.github.fcannizzaro:material-stepper): the stepper
 * activity. Subclasses call setErrorTimeout, setTitle, disabledTouch and addStep before
 * super.onCreate; onCreate then builds the screen in code (a Toolbar with the title, the current
 * step, an error line and a next button) and shows the steps one at a time. The next button moves
 * on only when the current step's nextIf() is true, otherwise it shows the step's error() HTML for
 * the error timeout; after the last step it calls onComplete().
 */
package com.github.fcannizzaro.materialstepper.style;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.fcannizzaro.materialstepper.AbstractStep;

import java.util.ArrayList;
import java.util.List;

public class TabStepper extends AppCompatActivity {

    private static final String STATE_CURRENT = "materialstepper:current";
    private static final String STEP_TAG = "materialstepper:step";

    private final List<AbstractStep> steps = new ArrayList<>();
    private final Handler handler = new Handler();
    private final Runnable hideError = new Runnable() {
        @Override
        public void run() {
            errorView.setVisibility(View.GONE);
        }
    };

    private String title;
    private int errorTimeout = 1500;
    private boolean touchDisabled;
    private int current;

    private Toolbar toolbar;
    private TextView errorView;
    private Button nextButton;
    private int containerId;

    /**
     * How long, in milliseconds, a refused step's error text stays on screen.
     */
    public void setErrorTimeout(int errorTimeout) {
        this.errorTimeout = errorTimeout;
    }

    /**
     * The title the Toolbar shows.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Steps can't be changed by touching tabs or swiping. This stepper has neither, so the flag is
     * only recorded.
     */
    public void disabledTouch() {
        touchDisabled = true;
    }

    /**
     * Appends a step; steps are shown in the order they are added.
     */
    public void addStep(AbstractStep step) {
        steps.add(step);
    }

    /**
     * The Toolbar of the stepper's own layout (null before onCreate).
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Called after the last step has been accepted. Subclasses override it.
     */
    public void onComplete() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            current = Math.max(0, Math.min(savedInstanceState.getInt(STATE_CURRENT, 0), steps.size() - 1));
        }

        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        toolbar = new Toolbar(this);
        toolbar.setTitle(title);
        root.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density)));

        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        containerId = container.getId();
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        errorView = new TextView(this);
        errorView.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));
        errorView.setVisibility(View.GONE);
        root.addView(errorView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        nextButton = new Button(this);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
        root.addView(nextButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        if (title != null) {
            setTitle((CharSequence) title);
        }
        showStep();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CURRENT, current);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(hideError);
        super.onDestroy();
    }

    /**
     * Moves to the next step, or completes after the last one, if the current step allows it.
     */
    private void onNext() {
        if (current < steps.size()) {
            AbstractStep step = steps.get(current);
            if (!step.nextIf()) {
                String error = step.error();
                errorView.setText(Html.fromHtml(error != null ? error : ""));
                errorView.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideError);
                handler.postDelayed(hideError, errorTimeout);
                return;
            }
        }
        handler.removeCallbacks(hideError);
        errorView.setVisibility(View.GONE);
        if (current < steps.size() - 1) {
            current++;
            showStep();
        } else {
            onComplete();
        }
    }

    /**
     * Puts the current step in the container, in place of the previous one (and of any step the
     * fragment manager restored after a recreation).
     */
    private void showStep() {
        nextButton.setText(current < steps.size() - 1 ? "PRÓXIMO" : "FINALIZAR");
        if (steps.isEmpty()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (STEP_TAG.equals(fragment.getTag())) {
                transaction.remove(fragment);
            }
        }
        transaction.add(containerId, steps.get(current), STEP_TAG);
        transaction.commitNowAllowingStateLoss();
    }
}
