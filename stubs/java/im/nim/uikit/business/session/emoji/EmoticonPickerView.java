// Stand-in for the NetEase IM UI kit (im.nim.uikit fork, not served): the emoticon panel, built in code.
// It offers the faces of QMUI's default QQ-face manager (the one set with
// QMUIQQFaceCompiler.setDefaultQQFaceManager) followed by a delete key ("/DEL"); a tap reports the face's
// text to the IEmoticonSelectedListener given to show(). QMUI's manager interface cannot list its faces,
// so the panel reads them from the manager's first public no-argument method that returns a Map (its
// keys), a Collection or an array of texts, keeping each text the manager maps to a drawable.
// Showing and hiding the panel is left to the caller (setVisibility).
package im.nim.uikit.business.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.IQMUIQQFaceManager;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EmoticonPickerView extends LinearLayout {
    public static final String DELETE_KEY = "/DEL";

    private IEmoticonSelectedListener mListener;
    private GridView mGrid;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void show(IEmoticonSelectedListener listener) {
        mListener = listener;
        if (mGrid != null) return;
        IQMUIQQFaceManager manager = defaultManager();
        List<String> keys = faceKeys(manager);
        keys.add(DELETE_KEY);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        mGrid = new GridView(getContext());
        mGrid.setNumColumns(7);
        mGrid.setGravity(Gravity.CENTER);
        mGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return keys.size();
            }

            @Override
            public Object getItem(int position) {
                return keys.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String key = keys.get(position);
                View cell;
                if (DELETE_KEY.equals(key)) {
                    TextView delete = new TextView(parent.getContext());
                    delete.setText("删除");
                    delete.setGravity(Gravity.CENTER);
                    cell = delete;
                } else {
                    ImageView face = new ImageView(parent.getContext());
                    face.setImageResource(manager.getQQfaceResource(key));
                    face.setContentDescription(key);
                    cell = face;
                }
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                return cell;
            }
        });
        mGrid.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) mListener.onEmojiSelected(keys.get(position));
        });
        addView(mGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static IQMUIQQFaceManager defaultManager() {
        try {
            for (Field field : QMUIQQFaceCompiler.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == IQMUIQQFaceManager.class) {
                    field.setAccessible(true);
                    return (IQMUIQQFaceManager) field.get(null);
                }
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return null;
    }

    private static List<String> faceKeys(IQMUIQQFaceManager manager) {
        List<String> keys = new ArrayList<>();
        if (manager == null) return keys;
        for (Method method : manager.getClass().getMethods()) {
            Class<?> type = method.getReturnType();
            if (method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers())
                    || !(Map.class.isAssignableFrom(type) || Collection.class.isAssignableFrom(type)
                    || type.isArray() && CharSequence.class.isAssignableFrom(type.getComponentType()))) {
                continue;
            }
            Object value;
            try {
                value = method.invoke(manager);
            } catch (ReflectiveOperationException e) {
                continue;
            }
            Collection<?> items = value instanceof Map ? ((Map<?, ?>) value).keySet()
                    : value instanceof Collection ? (Collection<?>) value
                    : value == null ? new ArrayList<>() : Arrays.asList((Object[]) value);
            for (Object item : items) {
                if (item instanceof CharSequence && manager.getQQfaceResource((CharSequence) item) != 0
                        && !keys.contains(item.toString())) {
                    keys.add(item.toString());
                }
            }
            if (!keys.isEmpty()) break;
        }
        return keys;
    }
}
