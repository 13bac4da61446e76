/*
 * A single Comparator class that provides eight orderings, selected by comparatorType. The
 * delegate field holds the helper each ordering needs. Most branches ask the delegate first and
 * use a secondary key only when it returns 0, so chains are built by passing one
 * CompositeComparator as another's delegate. All casts are unchecked, so a type code that does not
 * match the delegate or the elements throws ClassCastException during compare.
 */
package com.app.yuni.message.vm;

import com.app.yuni.message.entity.UiMessage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import kotlin.jvm.functions.Function1;

import app.idol.chat.UiConversation;

import app.home.data.IdolTouchInteractionEntity;

import app.home.hero.HeroRuleOrder;
import app.home.hero.HeroRuleParams;

import java.util.Comparator;

import jk.SortableItem;

public final class CompositeComparator implements Comparator {
    /**
     * Values 0 to 6 pick a named branch, and any other value takes the default branch.
     */
    public final int comparatorType;
    /**
     * The delegate's type depends on the branch: Comparator for 0 and 2, CompositeComparator for
     * 1, 3 and 6, MaterialButtonToggleGroup for 4, Function1 for 5, and HeroRuleOrder for the
     * default.
     */
    public final Object delegate;

    public CompositeComparator(int i, Object obj) {
        this.comparatorType = i;
        this.delegate = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.comparatorType) {
            case 0:
                UiConversation uiConversation = (UiConversation) obj;
                UiConversation uiConversation2 = (UiConversation) obj2;
                int compare = ((Comparator) this.delegate).compare(uiConversation, uiConversation2);
                // Breaks ties by intimacy level, highest first, because the arguments are swapped.
                // A conversation at level 5 sorts before one at level 3.
                return compare == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(uiConversation2.getIntimacyLevel()), Integer.valueOf(uiConversation.getIntimacyLevel())) : compare;
            case 1:
                UiConversation conversation = (UiConversation) obj;
                UiConversation conversation2 = (UiConversation) obj2;
                int compare2 = ((CompositeComparator) this.delegate).compare(conversation, conversation2);
                // Breaks ties by updatedAt in descending order, again by swapping the arguments,
                // so the larger value comes first.
                return compare2 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(conversation2.getUpdatedAt()), Long.valueOf(conversation.getUpdatedAt())) : compare2;
            case 2:
                UiMessage message = (UiMessage) obj;
                UiMessage message2 = (UiMessage) obj2;
                int compare3 = ((Comparator) this.delegate).compare(message, message2);
                // Breaks ties by sentTime in ascending order.
                return compare3 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(message.getSentTime()), Integer.valueOf(message2.getSentTime())) : compare3;
            case 3:
                UiMessage comparator5 = (UiMessage) obj;
                UiMessage comparator6 = (UiMessage) obj2;
                int compare4 = ((CompositeComparator) this.delegate).compare(comparator5, comparator6);
                // Breaks ties by messageId in ascending order. Kotlin's compareValues places a
                // null id before any non-null id.
                return compare4 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(comparator5.getMessageId(), comparator6.getMessageId()) : compare4;
            case 4:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.delegate;
                // Orders unchecked buttons before checked ones (false < true), then unpressed
                // before pressed, then by child index in the group. For example, two unchecked,
                // unpressed buttons at indices 2 and 0 put index 0 first.
                int compareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                return compareTo == 0 ? (compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()))) == 0 ? Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2))) : compareTo : compareTo;
            case 5:
                SortableItem sortableItem = (SortableItem) obj;
                Function1 resultCallback = (Function1) this.delegate;
                // Calls the key function on both items in every comparison and compares the string
                // forms of the results lexicographically.
                String obj3 = resultCallback.invoke(sortableItem).toString();
                SortableItem sortableItem2 = (SortableItem) obj2;
                return kotlin.comparisons.ComparisonsKt.compareValues(obj3, resultCallback.invoke(sortableItem2).toString());
            case 6:
                IdolTouchInteractionEntity idolTouchInteractionEntity = (IdolTouchInteractionEntity) obj;
                IdolTouchInteractionEntity idolTouchInteractionEntity2 = (IdolTouchInteractionEntity) obj2;
                int compare5 = ((CompositeComparator) this.delegate).compare(idolTouchInteractionEntity, idolTouchInteractionEntity2);
                // Breaks ties by sortOrder in ascending order.
                return compare5 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(idolTouchInteractionEntity.getSortOrder()), Integer.valueOf(idolTouchInteractionEntity2.getSortOrder())) : compare5;
            default:
                IdolTouchInteractionEntity idolTouchInteractionEntity3 = (IdolTouchInteractionEntity) obj;
                IdolTouchInteractionEntity idolTouchInteractionEntity4 = (IdolTouchInteractionEntity) obj2;
                int compare6 = ((HeroRuleOrder) this.delegate).compare(idolTouchInteractionEntity3, idolTouchInteractionEntity4);
                // Breaks ties by countKnownParams, highest first, because the arguments are
                // swapped. An entity with 3 known params precedes one with 1.
                return compare6 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(HeroRuleParams.countKnownParams(idolTouchInteractionEntity4)), Integer.valueOf(HeroRuleParams.countKnownParams(idolTouchInteractionEntity3))) : compare6;
        }
    }
}
