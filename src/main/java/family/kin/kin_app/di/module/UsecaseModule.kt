package family.kin.kin_app.di.module

import org.koin.dsl.module

/**
 * Each use case is registered as a single, so Koin builds it once, on first request, and every
 * consumer shares that instance.
 */
val usecaseModule = module {
    // Inside single, this is the resolving Scope and it is the DefinitionParameters, both handed
    // unchanged to the definition object.
    single { CommentUsecaseDefinition(this, it) }
    single { GetFamilyByIdUsecaseDefinition(this, it) }
    single { CreateFuturePostInServerUsecaseDefinition(this, it) }
    single { EditFuturePostInServerUsecaseDefinition(this, it) }
    single { SignInWithEmailPasswordUsecaseDefinition(this, it) }
    single { AuthInKinServerWithGoogleUsecaseDefinition(this, it) }
    single { SignUpWithEmailPasswordUsecaseDefinition(this, it) }
    single { SaveBearerTokenUsecaseDefinition(this, it) }
    single { CheckUserStateForOnboardingUsecaseDefinition(this, it) }
    single { CreateFamilyWithNameUsecaseDefinition(this, it) }
    single { UpdateUserFirstNameAndLastNameUsecaseDefinition(this, it) }
}
