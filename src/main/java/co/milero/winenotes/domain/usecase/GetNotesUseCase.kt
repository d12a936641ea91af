package co.milero.winenotes.domain.usecase

import co.milero.winenotes.domain.entity.ViewMode

/**
 * Holds how the notes are shown, shared by the main list and search.
 */
class GetNotesUseCase {
    var viewMode: ViewMode = ViewMode.CARDS
}
