/*
 * Resets the static state of the listed app and library classes by reflection before the real
 * start-up runs. It then gives NoteManager's holder a fresh instance. The clearing must come
 * before super.onCreate so start-up rebuilds its singletons against the current test's data
 * folder.
 */
package com.veldafen.notebook;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.veldafen.notebook.ad.TTAdManagerHolder;
import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.db.manager.GreenDaoManager;
import com.veldafen.notebook.manager.cd.CountdownManager;
import com.veldafen.notebook.manager.cd.CountdownNoNet;
import com.veldafen.notebook.manager.column.ColumnManager;
import com.veldafen.notebook.manager.column.ColumnNoNet;
import com.veldafen.notebook.manager.column.cd.CtColumnManager;
import com.veldafen.notebook.manager.column.cd.CtColumnNoNet;
import com.veldafen.notebook.manager.index.NoteIndexManager;
import com.veldafen.notebook.manager.index.NoteIndexNoNet;
import com.veldafen.notebook.manager.index.NoteIndexStatus;
import com.veldafen.notebook.manager.note.NoteManager;
import com.veldafen.notebook.manager.note.NoteNoNet;
import com.veldafen.notebook.manager.note.NoteStatus;
import com.veldafen.notebook.view.dialog.CompileDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * The application under test (robolectric.properties): Robolectric gives each test a new data folder but keeps
 * static fields, so the app's singletons (database, managers, cached preferences) are cleared before it starts.
 */
public class TestApp extends GdNoteApplication {

    @Override
    public void onCreate() {
        try {
            for (Class<?> c : new Class<?>[]{GreenDaoManager.class, ColumnManager.class, ColumnNoNet.class,
                    CtColumnManager.class, CtColumnNoNet.class, NoteManager.class, NoteNoNet.class, NoteStatus.class,
                    NoteIndexManager.class, NoteIndexNoNet.class, NoteIndexStatus.class, CountdownManager.class,
                    CountdownNoNet.class, CompileDialog.class, TTAdManagerHolder.class, SPUtils.class,
                    SPStaticUtils.class}) {
                for (Field f : c.getDeclaredFields()) {
                    // Instance fields and primitive statics are left alone, so primitive flags
                    // keep their values.
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
                    f.setAccessible(true);
                    // Maps are emptied in place, which also works for final ones. Other non-final
                    // references become null. Final non-map references are kept.
                    if (Map.class.isAssignableFrom(f.getType())) ((Map<?, ?>) f.get(null)).clear();
                    else if (!Modifier.isFinal(f.getModifiers())) f.set(null, null);
                }
            }
        } catch (IllegalAccessException e) {
            // Wraps the checked exception so that onCreate keeps its signature.
            throw new RuntimeException(e);
        }
        super.onCreate();
        // NoteManager's instance lives in its holder class for the JVM's life: give this app its own, on its database
        try {
            // The no-argument constructor is private, so it is made accessible before use.
            Constructor<NoteManager> noteManager = NoteManager.class.getDeclaredConstructor();
            noteManager.setAccessible(true);
            // This runs after super.onCreate, once start-up has set up the current run's database.
            NoteManager.NoteManagerInnclass.taskBeanManager = noteManager.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
