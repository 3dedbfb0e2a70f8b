/*
 * Turns the activity_main layout into one object that holds typed references to its 36 named child
 * views and to the root ScrollView. Calls run inflate(inflater), then inflate(inflater, parent,
 * attach), then bind(root), then the private constructor; bind can also be called directly on a
 * view tree that is already inflated. bind looks up each view by its R.id entry and stops at the
 * first one that is absent, throwing a NullPointerException that names that resource. So a binding
 * that has been built never holds a null field, and none of its references change afterwards.
 */
package id.selnevio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.selnevio.link.R;

/**
 * Implements the ViewBinding contract, whose only requirement is getRoot. Callers read the child
 * views straight from the public final fields instead of calling findViewById themselves.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. Its type is ScrollView because bind casts the
     * inflated root to that type before calling the constructor.
     */
    private final ScrollView rootView;
    /**
     * Each public field is typed to match the widget class that bind asks for. A layout element of
     * a different class therefore fails with a ClassCastException inside bind, not later when the
     * field is used.
     */
    public final MaterialSwitch autoStartSwitch;
    public final MaterialButton batteryButton;
    public final TextView batteryStatus;
    public final MaterialButton notifButton;
    public final TextView notifStatus;
    public final MaterialButton pairingChangeButton;
    public final TextInputLayout pairingInputLayout;
    public final TextView pairingMasked;
    public final MaterialButton pairingPasteButton;
    public final MaterialButton pairingSaveButton;
    public final MaterialButton restartButton;
    public final TextView sessionDevice;
    /**
     * Typed as a LinearLayout, so callers can reach its children and orientation without a cast.
     * This is the only container among the bound children.
     */
    public final LinearLayout sessionGroup;
    public final TextView sessionHealth;
    public final MaterialButton sessionPauseButton;
    public final TextView sessionPhone;
    /**
     * A Material progress indicator rather than a plain View, so callers can set progress or the
     * indeterminate state directly on this field.
     */
    public final LinearProgressIndicator sessionProgress;
    public final MaterialButton sessionRestartButton;
    public final TextView sessionResult;
    public final MaterialButton sessionRunButton;
    public final TextView sessionStale;
    public final TextView sessionStatus;
    public final TextView sessionUnavailable;
    public final MaterialButton startButton;
    public final TextView statBytesIn;
    public final TextView statBytesOut;
    public final TextView statLastError;
    public final TextView statReconnects;
    public final TextView statStreams;
    /**
     * Typed as plain View, so a layout element of any class with this id passes bind. Only View
     * methods are available here without a cast.
     */
    public final View statusDot;
    public final TextView statusLabel;
    public final TextView statusRoute;
    public final TextView statusRouteHint;
    public final TextView statusSince;
    public final MaterialButton stopButton;
    /**
     * The last field in the alphabetical order that bind and the constructor both follow. A new
     * view added to the layout needs a field, a constructor parameter, an assignment and a lookup,
     * all kept in matching positions.
     */
    public final TextInputEditText tokenInput;

    /**
     * Private, so the only way to build an instance is through bind. That is how the no-null
     * guarantee holds, since bind has already checked every argument.
     */
    private ActivityMainBinding(
        ScrollView rootView,
        MaterialSwitch autoStartSwitch,
        MaterialButton batteryButton,
        TextView batteryStatus,
        MaterialButton notifButton,
        TextView notifStatus,
        MaterialButton pairingChangeButton,
        TextInputLayout pairingInputLayout,
        TextView pairingMasked,
        MaterialButton pairingPasteButton,
        MaterialButton pairingSaveButton,
        MaterialButton restartButton,
        TextView sessionDevice,
        LinearLayout sessionGroup,
        TextView sessionHealth,
        MaterialButton sessionPauseButton,
        TextView sessionPhone,
        LinearProgressIndicator sessionProgress,
        MaterialButton sessionRestartButton,
        TextView sessionResult,
        MaterialButton sessionRunButton,
        TextView sessionStale,
        TextView sessionStatus,
        TextView sessionUnavailable,
        MaterialButton startButton,
        TextView statBytesIn,
        TextView statBytesOut,
        TextView statLastError,
        TextView statReconnects,
        TextView statStreams,
        View statusDot,
        TextView statusLabel,
        TextView statusRoute,
        TextView statusRouteHint,
        TextView statusSince,
        MaterialButton stopButton,
        TextInputEditText tokenInput
    ) {
        // Plain one-to-one assignments. The parameter order must match the argument order in bind
        // exactly, because many parameters share a type and a swap would still compile.
        this.rootView = rootView;
        this.autoStartSwitch = autoStartSwitch;
        this.batteryButton = batteryButton;
        this.batteryStatus = batteryStatus;
        this.notifButton = notifButton;
        this.notifStatus = notifStatus;
        this.pairingChangeButton = pairingChangeButton;
        this.pairingInputLayout = pairingInputLayout;
        this.pairingMasked = pairingMasked;
        this.pairingPasteButton = pairingPasteButton;
        this.pairingSaveButton = pairingSaveButton;
        this.restartButton = restartButton;
        this.sessionDevice = sessionDevice;
        this.sessionGroup = sessionGroup;
        this.sessionHealth = sessionHealth;
        this.sessionPauseButton = sessionPauseButton;
        this.sessionPhone = sessionPhone;
        this.sessionProgress = sessionProgress;
        this.sessionRestartButton = sessionRestartButton;
        this.sessionResult = sessionResult;
        this.sessionRunButton = sessionRunButton;
        this.sessionStale = sessionStale;
        this.sessionStatus = sessionStatus;
        this.sessionUnavailable = sessionUnavailable;
        this.startButton = startButton;
        this.statBytesIn = statBytesIn;
        this.statBytesOut = statBytesOut;
        this.statLastError = statLastError;
        this.statReconnects = statReconnects;
        this.statStreams = statStreams;
        this.statusDot = statusDot;
        this.statusLabel = statusLabel;
        this.statusRoute = statusRoute;
        this.statusRouteHint = statusRouteHint;
        this.statusSince = statusSince;
        this.stopButton = stopButton;
        this.tokenInput = tokenInput;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach. The inflated tree comes back detached, and layout
     * params on the root element are not resolved against any parent.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because the parent is
     * used directly to add the root. With a null parent and false, the result is the same as the
     * one-argument overload.
     */
    public static ActivityMainBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflates with attach set to false, even when the caller asked to attach. This
        // keeps the returned view as the layout root: the framework's inflate with attach set to
        // true returns the parent instead, which would then be handed to bind and fail the
        // ScrollView cast. The parent is still passed so that the root gets layout params
        // generated by that parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Attaching happens here by hand, after inflation, so parent ends up holding root
            // while root stays the value passed to bind.
            parent.addView(root);
        }
        // Binding happens only after any attach, so a missing-view failure in bind leaves the root
        // already added to the parent.
        return bind(root);
    }

    /**
     * Each required view is looked up in turn, and the first one that is absent ends the method
     * with an exception; nothing is cached, so calling bind twice on the same tree yields two
     * separate bindings. rootView must be the ScrollView root of activity_main, since the cast to
     * ScrollView happens only after every lookup has passed.
     */
    public static ActivityMainBinding bind(View rootView) {
        // findChildViewById infers its generic return type from the variable it is assigned to.
        // The class check happens at this assignment: for example, a TextView carrying this id
        // would throw ClassCastException here, not return null.
        MaterialSwitch autoStartSwitch = ViewBindings.findChildViewById(
            rootView,
            R.id.autoStartSwitch
        );
        // Null means no descendant carries this id. The exception's message gives the resource
        // name, not the number, so the broken layout entry can be found from a crash log.
        if (autoStartSwitch == null) {
            throw missing(rootView, R.id.autoStartSwitch);
        }
        MaterialButton batteryButton = ViewBindings.findChildViewById(
            rootView,
            R.id.batteryButton
        );
        if (batteryButton == null) {
            throw missing(rootView, R.id.batteryButton);
        }
        TextView batteryStatus = ViewBindings.findChildViewById(
            rootView,
            R.id.batteryStatus
        );
        if (batteryStatus == null) {
            throw missing(rootView, R.id.batteryStatus);
        }
        MaterialButton notifButton = ViewBindings.findChildViewById(
            rootView,
            R.id.notifButton
        );
        if (notifButton == null) {
            throw missing(rootView, R.id.notifButton);
        }
        TextView notifStatus = ViewBindings.findChildViewById(
            rootView,
            R.id.notifStatus
        );
        if (notifStatus == null) {
            throw missing(rootView, R.id.notifStatus);
        }
        MaterialButton pairingChangeButton = ViewBindings.findChildViewById(
            rootView,
            R.id.pairingChangeButton
        );
        if (pairingChangeButton == null) {
            throw missing(rootView, R.id.pairingChangeButton);
        }
        TextInputLayout pairingInputLayout = ViewBindings.findChildViewById(
            rootView,
            R.id.pairingInputLayout
        );
        if (pairingInputLayout == null) {
            throw missing(rootView, R.id.pairingInputLayout);
        }
        TextView pairingMasked = ViewBindings.findChildViewById(
            rootView,
            R.id.pairingMasked
        );
        if (pairingMasked == null) {
            throw missing(rootView, R.id.pairingMasked);
        }
        MaterialButton pairingPasteButton = ViewBindings.findChildViewById(
            rootView,
            R.id.pairingPasteButton
        );
        if (pairingPasteButton == null) {
            throw missing(rootView, R.id.pairingPasteButton);
        }
        MaterialButton pairingSaveButton = ViewBindings.findChildViewById(
            rootView,
            R.id.pairingSaveButton
        );
        if (pairingSaveButton == null) {
            throw missing(rootView, R.id.pairingSaveButton);
        }
        MaterialButton restartButton = ViewBindings.findChildViewById(
            rootView,
            R.id.restartButton
        );
        if (restartButton == null) {
            throw missing(rootView, R.id.restartButton);
        }
        TextView sessionDevice = ViewBindings.findChildViewById(
            rootView,
            R.id.sessionDevice
        );
        if (sessionDevice == null) {
            throw missing(rootView, R.id.sessionDevice);
        }
        // If sessionGroup is renamed or removed in the layout XML, this lookup fails even when all
        // of its children are still present, because each view is checked on its own id.
        LinearLayout sessionGroup = ViewBindings.findChildViewById(
            rootView,
            R.id.sessionGroup
        );
        if (sessionGroup == null) {
            throw missing(rootView, R.id.sessionGroup);
        }
        TextView sessionHealth = ViewBindings.findChildViewById(
            rootView,
            R.id.sessionHealth
        );
        if (sessionHealth == null) {
            throw missing(rootView, R.id.sessionHealth);
        }
        MaterialButton sessionPauseButton = ViewBindings.findChildViewById(
            rootView,
            R.id.sessionPauseButton
        );
        if (sessionPauseButton == null) {
            throw missing(rootView, R.id.sessionPauseButton);
        }
        TextView sessionPhone = ViewBindings.findChildViewById(
            rootView,
            R.id.sessionPhone
        );
        if (sessionPhone == null) {
            throw missing(rootView, R.id.sessionPhone);
        }
        // The progress indicator has to be the Material LinearProgressIndicator class. A framework
        // ProgressBar with the same id fails at this assignment.
        LinearProgressIndicator sessionProgress = ViewBindings.findChildViewById(
            rootView,
            R.id.sessionProgress
        );
        if (sessionProgress == null) {
            throw missing(rootView, R.id.sessionProgress);
        }
        MaterialButton sessionRestartButton = ViewBindings.findChildViewById(
            rootView,
            R.id.sessionRestartButton
        );
        if (sessionRestartButton == null) {
            throw missing(rootView, R.id.sessionRestartButton);
        }
        TextView sessionResult = ViewBindings.findChildViewById(
            rootView,
            R.id.sessionResult
        );
        if (sessionResult == null) {
            throw missing(rootView, R.id.sessionResult);
        }
        MaterialButton sessionRunButton = ViewBindings.findChildViewById(
            rootView,
            R.id.sessionRunButton
        );
        if (sessionRunButton == null) {
            throw missing(rootView, R.id.sessionRunButton);
        }
        TextView sessionStale = ViewBindings.findChildViewById(
            rootView,
            R.id.sessionStale
        );
        if (sessionStale == null) {
            throw missing(rootView, R.id.sessionStale);
        }
        TextView sessionStatus = ViewBindings.findChildViewById(
            rootView,
            R.id.sessionStatus
        );
        if (sessionStatus == null) {
            throw missing(rootView, R.id.sessionStatus);
        }
        TextView sessionUnavailable = ViewBindings.findChildViewById(
            rootView,
            R.id.sessionUnavailable
        );
        if (sessionUnavailable == null) {
            throw missing(rootView, R.id.sessionUnavailable);
        }
        MaterialButton startButton = ViewBindings.findChildViewById(
            rootView,
            R.id.startButton
        );
        if (startButton == null) {
            throw missing(rootView, R.id.startButton);
        }
        TextView statBytesIn = ViewBindings.findChildViewById(
            rootView,
            R.id.statBytesIn
        );
        if (statBytesIn == null) {
            throw missing(rootView, R.id.statBytesIn);
        }
        TextView statBytesOut = ViewBindings.findChildViewById(
            rootView,
            R.id.statBytesOut
        );
        if (statBytesOut == null) {
            throw missing(rootView, R.id.statBytesOut);
        }
        TextView statLastError = ViewBindings.findChildViewById(
            rootView,
            R.id.statLastError
        );
        if (statLastError == null) {
            throw missing(rootView, R.id.statLastError);
        }
        TextView statReconnects = ViewBindings.findChildViewById(
            rootView,
            R.id.statReconnects
        );
        if (statReconnects == null) {
            throw missing(rootView, R.id.statReconnects);
        }
        TextView statStreams = ViewBindings.findChildViewById(
            rootView,
            R.id.statStreams
        );
        if (statStreams == null) {
            throw missing(rootView, R.id.statStreams);
        }
        // Because the variable is typed View, this lookup can fail only when the id is absent,
        // never because of the element's class.
        View statusDot = ViewBindings.findChildViewById(
            rootView,
            R.id.statusDot
        );
        if (statusDot == null) {
            throw missing(rootView, R.id.statusDot);
        }
        TextView statusLabel = ViewBindings.findChildViewById(
            rootView,
            R.id.statusLabel
        );
        if (statusLabel == null) {
            throw missing(rootView, R.id.statusLabel);
        }
        TextView statusRoute = ViewBindings.findChildViewById(
            rootView,
            R.id.statusRoute
        );
        if (statusRoute == null) {
            throw missing(rootView, R.id.statusRoute);
        }
        TextView statusRouteHint = ViewBindings.findChildViewById(
            rootView,
            R.id.statusRouteHint
        );
        if (statusRouteHint == null) {
            throw missing(rootView, R.id.statusRouteHint);
        }
        TextView statusSince = ViewBindings.findChildViewById(
            rootView,
            R.id.statusSince
        );
        if (statusSince == null) {
            throw missing(rootView, R.id.statusSince);
        }
        MaterialButton stopButton = ViewBindings.findChildViewById(
            rootView,
            R.id.stopButton
        );
        if (stopButton == null) {
            throw missing(rootView, R.id.stopButton);
        }
        // The last lookup. Once this check passes, every local variable is non-null and of the
        // expected class.
        TextInputEditText tokenInput = ViewBindings.findChildViewById(
            rootView,
            R.id.tokenInput
        );
        if (tokenInput == null) {
            throw missing(rootView, R.id.tokenInput);
        }
        // The ScrollView cast is the final check. A root of another class, for example a
        // LinearLayout, throws ClassCastException here even though all children were found.
        return new ActivityMainBinding(
            (ScrollView) rootView,
            autoStartSwitch,
            batteryButton,
            batteryStatus,
            notifButton,
            notifStatus,
            pairingChangeButton,
            pairingInputLayout,
            pairingMasked,
            pairingPasteButton,
            pairingSaveButton,
            restartButton,
            sessionDevice,
            sessionGroup,
            sessionHealth,
            sessionPauseButton,
            sessionPhone,
            sessionProgress,
            sessionRestartButton,
            sessionResult,
            sessionRunButton,
            sessionStale,
            sessionStatus,
            sessionUnavailable,
            startButton,
            statBytesIn,
            statBytesOut,
            statLastError,
            statReconnects,
            statStreams,
            statusDot,
            statusLabel,
            statusRoute,
            statusRouteHint,
            statusSince,
            stopButton,
            tokenInput
        );
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes "throw missing(...)"
     * and the compiler sees that the null branch never falls through. The message uses the full
     * resource name in package:type/entry form, for example "id.selnevio.link:id/tokenInput", rather
     * than the raw integer.
     */
    private static NullPointerException missing(View rootView, int id) {
        // The name comes from the root view's own Resources, so it matches the package the layout
        // was inflated from. getResourceName throws Resources.NotFoundException for an id it does
        // not know; here every id comes from R.id.
        String identifier = rootView.getResources().getResourceName(id);
        // The exception is built but not thrown here; each caller throws it at its own null check.
        return new NullPointerException("Missing required view with ID: " + identifier);
    }
}
