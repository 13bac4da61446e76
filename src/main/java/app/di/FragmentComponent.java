package app.di;

import app.component.FragmentComponentMarker;
import app.fragment.PhotoBaseMarker;
import app.generated.ComponentMarker;
import com.app.yuni.home.fragment.HomeContentMarker;
import com.app.yuni.home.fragment.HomeFragmentListener;
import com.app.yuni.home.fragment.HomeFragmentMarker;
import com.app.yuni.home.fragment.HomePageMarker;
import com.app.yuni.message.fragment.ConversationCallback;
import com.app.yuni.message.fragment.ConversationFragmentEntryPoint;
import com.app.yuni.message.fragment.ConversationListEntryPoint;
import com.app.yuni.message.fragment.FragmentEntryPoint;
import com.app.yuni.mine.fragment.LoginEventMarker;
import com.app.yuni.mine.fragment.LoginPageMarker;
import com.app.yuni.mine.fragment.MineContentMarker;
import com.app.yuni.mine.fragment.MineListMarker;
import com.app.yuni.mine.fragment.MinePageMarker;
import com.app.yuni.mine.fragment.ProfileEventMarker;
import com.app.yuni.mirror.fragment.ListFragmentEntryPoint;
import com.app.yuni.mirror.fragment.MakePhotoFragmentComponent;
import com.app.yuni.mirror.fragment.MirrorContentMarker;
import com.app.yuni.mirror.fragment.MirrorFragmentCallback;
import com.app.yuni.mirror.fragment.MirrorFragmentComponent;
import com.app.yuni.mirror.fragment.MirrorFragmentEntryPoint;
import com.app.yuni.mirror.fragment.MirrorGuideFragmentComponent;
import com.app.yuni.mirror.fragment.MirrorListMarker;
import com.app.yuni.mirror.fragment.MirrorPageMarker;

/**
 * Fragment-scoped component implementing the fragment interfaces it serves. Its only state is the
 * parent ActivityComponent.
 */
public final class FragmentComponent implements HomeFragmentMarker, HomeFragmentListener, HomePageMarker, HomeContentMarker, ConversationFragmentEntryPoint, ConversationListEntryPoint, ConversationCallback, FragmentEntryPoint, LoginPageMarker, LoginEventMarker, ProfileEventMarker, MinePageMarker, MineContentMarker, MineListMarker, MirrorPageMarker, MirrorContentMarker, MirrorListMarker, MirrorFragmentCallback, MirrorFragmentComponent, MakePhotoFragmentComponent, MirrorGuideFragmentComponent, MirrorFragmentEntryPoint, ListFragmentEntryPoint, PhotoBaseMarker, FragmentComponentMarker, ComponentMarker {
    public final ActivityComponent activityComponent;

    /**
     * The parent is held so fragment bindings can reach activity- and app-level objects through
     * it.
     */
    public FragmentComponent(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }
}
