/*
 * Settings popup with a close button, a paged language selector and a hidden unlock trigger.
 * Scrolling the language pager sets the locale to the selected page's name. The pager starts on
 * the current locale, and a translation callback refreshes the language group whenever the locale
 * changes. Ten taps on the "xxx" actor run onUnlock and hide the popup.
 */
package app.screens;

import Extend.PagedScroll.PagedScroll;
import Extend.Util.GLocale;

import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IGroup;
import CalmeVo.Screens.Popup;
import CalmeVo.Translate;

public class SettingPopup extends Popup {

    public Runnable onUnlock;
    public int tapCount;

    public SettingPopup() {
        super("Setting");
        AddClick("btClose", this::Hide);
        IGroup language = FindIGroup("language");
        setupLanguageTabs(language);

        AddClick("xxx", this::onSecretTap);

        Translate.i.AddChangeCallback("setting", language::RefreshLanguage);
    }

    private void onSecretTap() {
        tapCount++;
        // onUnlock must be assigned before the tenth tap; tapCount persists for the lifetime of
        // this popup instance.
        if (tapCount >= 10) {
            onUnlock.run();
            Hide();
        }
    }

    public final void setupLanguageTabs(IGroup language) {
        // The same "tabscroll" child is fetched twice: as an IGroup to find tabs by locale name,
        // and as the PagedScroll widget that pages between them.
        IGroup tabs = (IGroup) language.FindIChild("tabscroll");
        PagedScroll scroll = (PagedScroll) language.FindChild("tabscroll");
        scroll.setOnScroll(selectedView -> {
            IActor iView = IActor.GetIActor(selectedView);
            GLocale.i.Set(iView.GetName());
        });
        // After 0.2 seconds the pager jumps to the tab whose name equals the current locale.
        language.Delay(() -> scroll.scrollTo(tabs.FindChild(GLocale.i.Get())), 0.2f);

        language.FindIChild("btLeft").AddClick(scroll::Previous);
        language.FindIChild("btRight").AddClick(scroll::Next);
    }


}
