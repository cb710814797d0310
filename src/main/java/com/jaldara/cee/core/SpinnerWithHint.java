/*
 * A spinner that shows a hint text while no item is selected. Its adapter is wrapped in a dynamic
 * proxy that forwards calls to the real adapter, except getView for a negative position, which
 * inflates a hint view instead. setAdapter then forces the selected position to -1 through
 * reflection on AdapterView's internal setters, so the closed spinner requests that negative
 * position and shows the hint. The hint text comes from the android:hint attribute in XML.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.jaldara.cee.R;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@SuppressWarnings({"unused", "WeakerAccess", "CommentedOutCode", "RedundantSuppression", "rawtypes"})
public class SpinnerWithHint extends AppCompatSpinner {

    // Stays empty for a spinner created from code, since only the attribute constructors call
    // buildView.
    private String hint = "";
    // Holds the hint view from the latest getView call for a negative position; each such call
    // replaces it.
    public TextView hintTextView;

    public SpinnerWithHint(Context context) {
        super(context);
    }

    public SpinnerWithHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildView(context, attrs);

    }

    public SpinnerWithHint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildView(context, attrs);
    }


    private void buildView(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpinnerWithHint);
        final int indexCount = ta.getIndexCount();
        for (int ix = 0; ix < indexCount; ++ix) {
            int attr = ta.getIndex(ix);
            if (attr == R.styleable.SpinnerWithHint_android_hint) {
                hint = ta.getString(attr);
            }
        }
        // The TypedArray must be recycled once its values are read.
        ta.recycle();
    }

    @Override
    public void setAdapter(SpinnerAdapter orig) {
        final SpinnerAdapter proxy = newProxy(orig);
        // The proxy is installed first. The reflective calls below then set both the pending and
        // the current selected position to -1, so no item is selected.
        super.setAdapter(proxy);

        try {
            final Method setNextSelectedPosition = AdapterView.class.getDeclaredMethod
                    ("setNextSelectedPositionInt", int.class);
            setNextSelectedPosition.setAccessible(true);
            setNextSelectedPosition.invoke(this, -1);

            final Method setSelectedPosition = AdapterView.class.getDeclaredMethod
                    ("setSelectedPositionInt", int.class);
            setSelectedPosition.setAccessible(true);
            setSelectedPosition.invoke(this, -1);

        } catch (Exception e) {
            // If the hidden AdapterView methods cannot be found or invoked, the failure is
            // rethrown unchecked and setAdapter fails.
            throw new RuntimeException(e);
        }
    }

    protected SpinnerAdapter newProxy(SpinnerAdapter adapter) {
        // The proxy exposes only the SpinnerAdapter interface and is created in the wrapped
        // adapter's class loader.
        return (SpinnerAdapter) Proxy.newProxyInstance(adapter.getClass().getClassLoader(),
                new Class[]{SpinnerAdapter.class}, new SpinnerAdapterProxy(adapter));
    }

    protected class SpinnerAdapterProxy implements InvocationHandler {

        protected final SpinnerAdapter adapter;
        protected Method getView;

        protected SpinnerAdapterProxy(SpinnerAdapter adapter) {
            this.adapter = adapter;
            try {
                // This is the Method object the proxy receives for getView calls, so the equals
                // test in invoke can recognise them.
                this.getView = SpinnerAdapter.class.getMethod
                        ("getView", int.class, View.class, ViewGroup.class);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            try {
                // The equals test comes first, so args is read only for getView; methods without
                // arguments arrive with null args. A negative position gets the hint view, and
                // every other call, getView for position 0 and up included, goes to the wrapped
                // adapter.
                return m.equals(getView) && (int) (args[0]) < 0 ? getView((int) (args[0]), (View) args[1], (ViewGroup) args[2]) : m.invoke(adapter, args);

            } catch (InvocationTargetException e) {
                // Unwraps the adapter's own exception, so callers see it rather than the
                // reflection wrapper.
                throw e.getTargetException();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        protected View getView(int position, View convertView, ViewGroup parent) {
            if (position < 0) {
                // The hint layout is inflated fresh on each call, then given the hint text and the
                // Regular font.
                final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                hintTextView = (TextView) inflater.inflate(R.layout.spinner_hint, parent, false);
                hintTextView.setText(hint);
                FontExtensionsKt.setFont(hintTextView, FontName.Regular);
                return hintTextView;
            }
            return adapter.getView(position, convertView, parent);
        }
    }

}
