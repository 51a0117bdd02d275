/*
 * Builds a new AppComponents on every get call. It asks each of nineteen injected providers for
 * its object, casts it to the type AppComponents expects and passes the results on in a fixed
 * order. The providers are stored as given and never replaced, so whether parts are shared between
 * calls depends on each provider's own caching. Because the class is itself a Provider, it can be
 * wrapped or handed on like any other injected provider.
 */
package app.render;

import app.jobs.JobEntry;
import app.specs.LayoutSpec;
import app.tables.TableView;
import app.ui.DataView;
import app.ui.EditorView;
import app.ui.FormView;
import app.ui.GridView;
import app.ui.HeaderView;
import app.ui.ImageView;
import app.ui.KeyView;
import app.ui.MenuView;
import app.ui.NoteView;
import app.ui.OptionView;
import app.ui.PanelView;
import app.ui.QueryView;
import app.ui.RowView;
import app.ui.SheetView;
import app.ui.WeakViewCache;
import inject.Provider;

public final class ComponentFactory implements Provider {
    public final Provider commandProvider;
    public final Provider dataProvider;
    public final Provider editorProvider;
    public final Provider formProvider;
    public final Provider gridProvider;
    public final Provider headerProvider;
    public final Provider imageProvider;
    public final Provider jobProvider;
    public final Provider keyProvider;
    public final Provider layoutProvider;
    public final Provider menuProvider;
    public final Provider noteProvider;
    public final Provider optionProvider;
    public final Provider panelProvider;
    public final Provider queryProvider;
    public final Provider rowProvider;
    public final Provider sheetProvider;
    public final Provider tableProvider;
    public final Provider userProvider;

    /**
     * Stores each provider unchanged and calls none of them, so providers can be passed in before
     * what they produce is ready; a null provider only fails once get reaches it.
     */
    public ComponentFactory(Provider commandProvider, Provider dataProvider, Provider editorProvider, Provider formProvider, Provider gridProvider, Provider headerProvider, Provider imageProvider, Provider jobProvider, Provider keyProvider, Provider layoutProvider, Provider menuProvider, Provider noteProvider, Provider optionProvider, Provider panelProvider, Provider queryProvider, Provider rowProvider, Provider sheetProvider, Provider tableProvider, Provider userProvider) {
        this.commandProvider = commandProvider;
        this.dataProvider = dataProvider;
        this.editorProvider = editorProvider;
        this.formProvider = formProvider;
        this.gridProvider = gridProvider;
        this.headerProvider = headerProvider;
        this.imageProvider = imageProvider;
        this.jobProvider = jobProvider;
        this.keyProvider = keyProvider;
        this.layoutProvider = layoutProvider;
        this.menuProvider = menuProvider;
        this.noteProvider = noteProvider;
        this.optionProvider = optionProvider;
        this.panelProvider = panelProvider;
        this.queryProvider = queryProvider;
        this.rowProvider = rowProvider;
        this.sheetProvider = sheetProvider;
        this.tableProvider = tableProvider;
        this.userProvider = userProvider;
    }

    @Override // inject.Provider
    public final Object get() {
        // Providers are called left to right in argument order, and a wrong result type throws
        // ClassCastException before AppComponents exists. Field names do not always match the
        // types they yield: commandProvider gives Commands and userProvider gives WeakViewCache.
        // This argument order must match the AppComponents constructor.
        return new AppComponents((Commands) this.commandProvider.get(), (DataView) this.dataProvider.get(), (EditorView) this.editorProvider.get(), (FormView) this.formProvider.get(), (GridView) this.gridProvider.get(), (HeaderView) this.headerProvider.get(), (ImageView) this.imageProvider.get(), (JobEntry) this.jobProvider.get(), (KeyView) this.keyProvider.get(), (LayoutSpec) this.layoutProvider.get(), (MenuView) this.menuProvider.get(), (NoteView) this.noteProvider.get(), (OptionView) this.optionProvider.get(), (PanelView) this.panelProvider.get(), (QueryView) this.queryProvider.get(), (RowView) this.rowProvider.get(), (SheetView) this.sheetProvider.get(), (TableView) this.tableProvider.get(), (WeakViewCache) this.userProvider.get());
    }
}
