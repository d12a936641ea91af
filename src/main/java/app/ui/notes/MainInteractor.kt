package app.ui.notes

/** The notes screen's data sources, as its Kotlin coroutines name them. */
typealias MainInteractor = NotesDataSources
