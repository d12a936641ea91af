package app.notes

/** The note form's view model, as its Kotlin helpers name it. */
typealias NoteWineViewModel = NoteViewModel
