@file:JvmName("AppModules")

package di

import app.auth.AuthViewModel
import app.data.repository.FirebaseAuthRepository
import app.data.repository.FirebaseDataRepository
import app.data.repository.FirebaseSettingsRepository
import app.data.repository.FirestoreStorageMediaRepository
import app.domain.repository.AuthRepository
import app.domain.repository.MediaRepository
import app.domain.repository.NoteRepository
import app.domain.usecase.GetSettingsUseCase
import app.notes.NoteViewModel
import app.ui.notes.MainViewModel
import app.ui.notes.NotesDataSources
import co.milero.winenotes.domain.usecase.GetNotesUseCase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import root.RootViewModel
import search2.SearchViewModel

/**
 * What the screens resolve. The repositories that read the user id are made anew on each request,
 * so they are created only once a user is signed in, and for the user signed in then.
 */
@JvmField
val appModule = module {
    single { FirebaseAuth.getInstance() }
    single { FirebaseFirestore.getInstance() }
    single { FirebaseStorage.getInstance() }
    single<AuthRepository> { FirebaseAuthRepository(get()) }
    factory<NoteRepository> { FirebaseDataRepository(get(), get()) }
    factory<GetSettingsUseCase> { FirebaseSettingsRepository(get(), get()) }
    factory<MediaRepository> { FirestoreStorageMediaRepository(get(), get()) }
    single { GetNotesUseCase() }
    factory { NotesDataSources(get(), get(), get(), get()) }

    viewModel { RootViewModel(get()) }
    viewModel { MainViewModel(get()) }
    viewModel { NoteViewModel(get(), get()) }
    viewModel { SearchViewModel(get(), get(), get()) }
    viewModel { AuthViewModel(get()) }
}
