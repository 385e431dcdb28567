/*
 * Koin module that registers every utility definition as a singleton, so each one is built once,
 * on first request, and then shared.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.AgeCalculator
import org.koin.dsl.module

val utilsModule = module {
    // Line order does not set creation order: Koin resolves dependencies, such as ErrorBodyParser
    // for RemoteResponseHandler, lazily when they are first requested.
    single(definition = DispatchersProviderDefinition)
    single(definition = NonFatalLoggerDefinition)
    single(definition = ErrorBodyParserDefinition)
    single(definition = RealmErrorMapperDefinition)
    single(definition = RemoteResponseHandlerDefinition)
    single(definition = CurrentLocalDateTimeProviderDefinition)
    single(definition = PhoneNumberFormatterDefinition)
    single(definition = FamiliesCleanerDefinition)
    single(definition = GridLayoutCalculatorDefinition)
    single(definition = PermissionsNameProviderDefinition)
    single(definition = PermissionsCheckerDefinition)
    single(definition = SystemFeaturePresenceCheckerDefinition)
    single(definition = CurrentTimeMillisProviderDefinition)
    single(definition = WhenWereTheseTakenViewPagerHeightCalculatorDefinition)
    single(definition = UuidGeneratorDefinition)
    single(definition = FileWriterDefinition)
    // These entries wrap the definition in a lambda that passes along the scope and parameters;
    // the explicit AgeCalculator type argument fixes that entry's binding type.
    single<AgeCalculator> { AgeCalculatorDefinition(this, it) }
    single { ByteToHumanReadableMapperDefinition(this, it) }
    single { FromMillisToTimeUnitConverterDefinition(this, it) }
    single(definition = LinkMovementMethodProviderDefinition)
    single(definition = MimeTypeDetectorDefinition)
    single { KinServerSupportedMimeTypesCheckerDefinition(this, it) }
    single(definition = AppsFlyerServiceDefinition)
}
