/*
 * Turns a sideways drag across a RecyclerView into a range selection with auto-scroll near the
 * edges. onInterceptTouchEvent watches the raw gesture and claims it once a move is mostly
 * horizontal and longer than 20 px. From then on, onTouchEvent reports each newly crossed item to
 * the view's listener and sets a scroll speed from the finger's distance to the top or bottom
 * edge. All gesture state lives in fields of the picker view (drag flag, start and last positions,
 * target state, down point, speed, pending runnable), and -1 means no position yet.
 */
package app.filepicker.ui;

import android.support.v4.os.d_2;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.filepicker.widget.FilePickerRecyclerView;

public final class FilePickerTouchListener implements RecyclerView.OnItemTouchListener {
    public final FilePickerRecyclerView pickerView;

    public FilePickerTouchListener(FilePickerRecyclerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Acts only after onInterceptTouchEvent has claimed the gesture; action 2 is ACTION_MOVE.
        if (pickerView.isDragging) {
            if (e.getActionMasked() == 2 && pickerView.isDragging) {
                View child = pickerView.findChildViewUnder(e.getX(), e.getY());
                selection: {
                    if (child != null) {
                        int position = pickerView.getChildAdapterPosition(child);
                        // Skipping the last reported position means each item is reported once, as
                        // the finger enters it, not on every move event over it.
                        if (position != -1 && position != pickerView.lastPosition) {
                            pickerView.lastPosition = position;
                            if (pickerView.startPosition == -1) {
                                pickerView.startPosition = position;
                                // The first item decides the whole gesture: starting on an
                                // unselected item selects everything crossed, and starting on a
                                // selected one deselects.
                                pickerView.targetSelected = !child.isSelected();
                            }

                            if (pickerView.targetSelected && pickerView.maxSelect > 0) {
                                Function0 countSupplier = pickerView.selectedCountSupplier;
                                int selectedCount = countSupplier != null ? ((Number) countSupplier.invoke()).intValue() : 0;
                                // When adding one more item would pass the cap, the gesture ends
                                // as if released. State is cleared, scrolling stops, and the
                                // listener gets onSelectionLimitReached then onSelectionEnd
                                // instead of onItemSelected.
                                if (selectedCount >= pickerView.maxSelect) {
                                    pickerView.isDragging = false;
                                    pickerView.lastPosition = -1;
                                    pickerView.startPosition = -1;
                                    pickerView.stopAutoScroll();
                                    FilePickerSelectionListener l = pickerView.listener;
                                    if (l != null) {
                                        l.onSelectionLimitReached();
                                    }

                                    l = pickerView.listener;
                                    if (l != null) {
                                        l.onSelectionEnd();
                                    }
                                    break selection;
                                }
                            }

                            FilePickerSelectionListener l = pickerView.listener;
                            if (l != null) {
                                // The listener gets the gesture's first position and the current
                                // one, so it can apply the target state to the whole range between
                                // them.
                                l.onItemSelected(pickerView.startPosition, position, pickerView.targetSelected);
                            }
                        }
                    }
                }

                // Auto-scroll speed: negative near the top edge, positive near the bottom edge,
                // 1.5x faster within the inner half of the edge zone.
                int speed = 2;
                float y = e.getY();
                float edgeSize = pickerView.edgeSize;
                float halfEdge = edgeSize / 2.0F;
                // Example with edgeSize 100 and y 25: (1 - 0.25) * -10 = -7.5, truncated to -7,
                // and y < 50 then scales it to -10. The clamp to -2 keeps even the zone's outer
                // rim scrolling.
                if (y < edgeSize) {
                    speed = (int) ((1 - y / edgeSize) * -10);
                    int min = -2;
                    if (speed > -2) {
                        speed = -2;
                    }
                    if (y < halfEdge) {
                        int newSpeed = (int) (speed * 1.5F);
                        speed = newSpeed <= -2 ? newSpeed : min;
                    }
                } else if (y > pickerView.getHeight() - pickerView.edgeSize) {
                    // Mirrors the top case, measured from the bottom: bottomY 25 with edgeSize 100
                    // gives 7, then 10 inside the inner half.
                    float bottomY = pickerView.getHeight() - y;
                    int newSpeed = (int) ((1 - bottomY / edgeSize) * 10);
                    if (newSpeed < 2) {
                        newSpeed = 2;
                    }
                    if (bottomY < halfEdge) {
                        newSpeed = (int) (newSpeed * 1.5F);
                        if (newSpeed >= 2) {
                            speed = newSpeed;
                        }
                    } else {
                        speed = newSpeed;
                    }
                } else {
                    speed = 0;
                }

                pickerView.scrollSpeed = speed;
                // Posts the scroll runnable after 16 ms only if none is pending, so repeated move
                // events do not stack runnables. Nothing new is started once the drag has ended.
                if (speed != 0) {
                    if (pickerView.isDragging && pickerView.autoScrollRunnable == null) {
                        pickerView.autoScrollRunnable = new d_2(26, pickerView);
                        pickerView.postDelayed(pickerView.autoScrollRunnable, 16L);
                    }
                } else {
                    pickerView.stopAutoScroll();
                }
            }

            // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; once the gesture is claimed, they
            // arrive here.
            if (e.getActionMasked() == 1 || e.getActionMasked() == 3) {
                pickerView.isDragging = false;
                pickerView.lastPosition = -1;
                pickerView.startPosition = -1;
                pickerView.stopAutoScroll();
                FilePickerSelectionListener l = pickerView.listener;
                if (l != null) {
                    l.onSelectionEnd();
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int action = e.getActionMasked();
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        return false;
                    }
                } else {
                    float dx = e.getX() - pickerView.downX;
                    float dy = e.getY() - pickerView.downY;
                    if (!pickerView.isDragging) {
                        // Requiring mostly horizontal travel over 20 px leaves vertical drags to
                        // the list's normal scrolling.
                        if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > (float) 20) {
                            pickerView.isDragging = true;
                            FilePickerSelectionListener l = pickerView.listener;
                            if (l != null) {
                                l.onSelectionStart();
                            }

                            pickerView.isDragging = true;
                            // Returning true makes the RecyclerView send the rest of the gesture
                            // to onTouchEvent, and the parent is told not to take it over.
                            pickerView.getParent().requestDisallowInterceptTouchEvent(true);
                            return true;
                        }
                    }

                    return false;
                }
            }

            // ACTION_UP (1) and ACTION_CANCEL (3) seen here clear the gesture without notifying
            // the listener.
            pickerView.isDragging = false;
            pickerView.lastPosition = -1;
            pickerView.startPosition = -1;
            pickerView.stopAutoScroll();
            return false;
        } else {
            // ACTION_DOWN (0) records the start point that the move check measures from, and
            // clears any earlier gesture.
            pickerView.downX = e.getX();
            pickerView.downY = e.getY();
            pickerView.isDragging = false;
            pickerView.startPosition = -1;
            pickerView.lastPosition = -1;
            pickerView.stopAutoScroll();
            return false;
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
