/*
 * Handles two-argument events from the HomeFragment label list, selected by kind. Kind 0 swaps two
 * friends in the fragment's list and in the label adapter, then marks a batch load as pending. Any
 * other kind handles a label click. It opens the flash view if one is waiting, opens the profile
 * page if the idol is already selected, and otherwise selects the new idol and loads its data.
 */
package com.app.yuni.home.fragment;

import app.home.adapter.AvatarAdapter;
import kotlin.jvm.functions.Function2;
import com.app.yuni.libutil.ToastUtil;
import app.home.binding.HomeFragmentBinding;
import app.home.data.HomeFriendItemEntity;

import java.util.List;
import java.util.Collections;

import kotlin.Pair;
import kotlin.Unit;

/**
 * HomeFragment 中标签列表的双参 lambda：kind 0 处理拖拽换位，其余处理标签点击。
 */
public final class HomeLabelHandler
        implements Function2 {

    public final int kind;
    public final HomeFragment fragment;

    public HomeLabelHandler(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                int fromPos = (Integer) p1;
                int toPos = (Integer) p2;
                HomeFragment home = fragment;
                List<HomeFriendItemEntity> list = home.friendList;
                // Equal or out-of-range positions leave both lists untouched. For example, with 4
                // friends, a move from 1 to 4 is dropped.
                if (fromPos == toPos) break;
                if (fromPos < 0 || fromPos >= list.size()) break;
                if (toPos < 0 || toPos >= list.size()) break;
                Collections.swap(list, fromPos, toPos);
                AvatarAdapter labelAdapter = home.getLabelAdapter();
                // The adapter's item count is checked on its own because it may differ from
                // friendList. If it does, only friendList is swapped and the adapter is not
                // notified.
                if (fromPos != toPos && fromPos >= 0 && fromPos < labelAdapter.getItems().size()
                        && toPos >= 0 && toPos < labelAdapter.getItems().size()) {
                    Collections.swap(labelAdapter.getItems(), fromPos, toPos);
                    labelAdapter.notifyItemMoved(fromPos, toPos);
                }
                // The flag is read by IdolDataCallback once a friend-order response arrives, and
                // triggers loadPendingIdolInfos.
                home.pendingBatchLoad = true;
                HomeFriendItemEntity selected = home.getSelectedIdol();
                home.updateSelectedIdolUi(selected, false);
                break;
            }
            default: {
                HomeFriendItemEntity entity = (HomeFriendItemEntity) p1;
                int position = (Integer) p2;
                HomeFragment home = fragment;
                // A pending flash message takes priority over both opening the profile and
                // selecting the idol.
                if (entity.getHasFlashMessage()) {
                    home.openIdolFlash(entity);
                    return Unit.INSTANCE;
                }
                long previousId = home.selectedIdolId;
                long newId = entity.getIdolId();
                // Clicking the idol that is already selected opens its profile page, flagged as a
                // friend, instead of reselecting it.
                if (newId == previousId) {
                    Pair<String, ? extends Object>[] args = new Pair[]{
                            new Pair<>("extra_idol_profile_idol_id", entity.getIdolId()),
                            new Pair<>("extra_idol_profile_target_id", entity.getTargetRongUserId()),
                            new Pair<>("extra_idol_profile_idol_instance_id", entity.getIdolInstanceId()),
                            new Pair<>("extra_idol_profile_idol_name", entity.getIdolName()),
                            new Pair<>("extra_idol_profile_idol_avatar", entity.getIdolAvatarUrl()),
                            new Pair<>("extra_idol_profile_is_friend", Boolean.TRUE)
                    };
                    ToastUtil.navigate("/module_home/IdolProfileActivity", args);
                    return Unit.INSTANCE;
                }
                if (home.selectedIdolId == newId) return Unit.INSTANCE;
                int m = home.friendList.size();
                int i = 0;
                HomeFriendItemEntity o = null;
                // This is a linear search by idolId. If no friend matches, the click is ignored
                // and the selection stays as it was.
                while (i < m) {
                    HomeFriendItemEntity item = home.friendList.get(i);
                    if (item.getIdolId() == newId) { o = item; break; }
                    i++;
                }
                if (o == null) return Unit.INSTANCE;
                int pos = home.friendList.indexOf(o);
                // If indexOf finds nothing, the adapter position passed with the click is used for
                // scrolling.
                if (pos < 0) pos = position;
                // The selected id is set before the loads start, so their callbacks, which compare
                // against selectedIdolId, accept the responses for this idol.
                home.selectedIdolId = newId;
                home.getLabelAdapter().setSelectedId(newId);
                androidx.viewbinding.ViewBinding bg = home.binding;
                ((HomeFragmentBinding) bg).rvLabels.smoothScrollToPosition(pos);
                home.updateSelectedIdolUi(o, true);
                home.loadRelationInfo(newId);
                home.loadIdolDetail(newId, true);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
