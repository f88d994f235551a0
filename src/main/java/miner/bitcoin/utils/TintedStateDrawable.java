/*
 * A StateListDrawable that tints itself by changing one SRC_IN color filter as its state changes.
 * stateColors maps a state attribute to a color, and defaultColor covers every other state; the
 * static factories build that map for the selected, enabled or checked state. isStateful returns
 * true, so setState reaches onStateChange, where the filter is chosen before the parent picks a
 * child.
 */
package miner.bitcoin.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;
import java.util.Map;

public class TintedStateDrawable extends StateListDrawable {
    private Map<Integer, Integer> stateColors;
    private int defaultColor;

    public static TintedStateDrawable ofSelected(Drawable drawable, int defaultColor, int selectedColor) {
    	Map<Integer, Integer> colors = new HashMap<>();
    	colors.put(android.R.attr.state_selected, selectedColor);
    	return new TintedStateDrawable(drawable, defaultColor, colors);
	}

	public static TintedStateDrawable ofEnabled(Drawable drawable, int defaultColor, int enabledColor) {
    	Map<Integer, Integer> colors = new HashMap<>();
    	colors.put(android.R.attr.state_enabled, enabledColor);
    	return new TintedStateDrawable(drawable, defaultColor, colors);
	}

	/* Uses separate drawables for the checked and unchecked states;
	 * only the unchecked one is tinted up front.*/
	public static TintedStateDrawable createCheckable(Drawable unChecked, int defaultColor,
													  Drawable checked, int checkedColor){
		Map<Integer, Integer> colors = new HashMap<>();
		colors.put(android.R.attr.state_checked, checkedColor);
		TintedStateDrawable r = new TintedStateDrawable();
		r.stateColors = colors;
		r.defaultColor = defaultColor;
		unChecked.setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN);
		// The checked spec is added first because a StateListDrawable uses the first spec that
		// matches; the empty spec after it matches every state and serves as the fallback.
		r.addState(new int[] {android.R.attr.state_checked}, checked);
		r.addState(new int[]{}, unChecked);
		return r;
	}

    public TintedStateDrawable(Drawable drawable, int defaultColor, Map<Integer, Integer> stateColors) {
        super();
        this.stateColors = stateColors;
        this.defaultColor = defaultColor;
        drawable.setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN);
        if (stateColors!= null) {
            for (int stateAttr : stateColors.keySet()){
                // The same drawable is registered for each keyed state and for the catch-all empty
                // spec, so only the filter changes with state, not the image.
                addState(new int[] {stateAttr}, drawable);
            }
        }
        addState(new int[] {}, drawable);
    }

    /**
     * Used by createCheckable, which sets the fields itself. If stateColors is left null,
     * onStateChange applies only defaultColor.
     */
    public TintedStateDrawable () {}

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean handled = false;
        if (stateColors == null){
            super.setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN);
            return super.onStateChange(stateSet);
        }
        if (stateSet != null) {
            for (int state : stateSet) {
                // The inner break stops at the first matching key, but the outer loop continues,
                // so when several states match, the last one in stateSet sets the filter.
                for (int targetAttr: stateColors.keySet()){
                    if (state == targetAttr) {
                        super.setColorFilter(stateColors.get(targetAttr), PorterDuff.Mode.SRC_IN);
                        handled = true;
                        break;
                    }
                }
            }
        }
        if (!handled){
            super.setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN);
        }
        return super.onStateChange(stateSet);
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
